package theme

import android.view.View
import app.image.UiUtils

/** The app's theme colour and window look, as the processing dialog (ads.scar.LoadingDialog) uses them. */
object ThemeUtils {

    /** The accent: the user's primary theme colour. */
    val accentColor: Int get() = UiUtils.primaryColor

    /** Full-screen look of a dialog window: the system bars stay hidden. */
    fun applyTo(decorView: View) = UiUtils.applyImmersiveMode(decorView)
}
