package app.text

/** String checks of the ad code. */
object StringUtils {

    @JvmStatic
    fun contains(text: String, other: String, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)
}
