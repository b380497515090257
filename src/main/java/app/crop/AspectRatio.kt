package app.crop

/**
 * The crop frame shapes offered on the crop screen. [value] is width / height; 0 leaves the frame
 * free and a negative value follows the video's own shape.
 *
 * The declaration order is the one CropActivityCallback labels by ordinal (Free, 1:1, 4:3, 3:4,
 * Profile, 16:9, 16:9 full, Facebook, 9:16); FIT_VIDEO comes after them and gets the plain ratio
 * title. ActionDispatcher submits the list in the order the ratio row shows it.
 */
enum class AspectRatio(val value: Float) {
    FREE(0f),
    SQUARE(1f),
    RATIO_4_3(4f / 3f),
    RATIO_3_4(3f / 4f),
    PROFILE(1f),
    RATIO_16_9(16f / 9f),
    RATIO_21_9(21f / 9f),
    RATIO_3_1(3f),
    RATIO_9_16(9f / 16f),
    FIT_VIDEO(-1f);

    /** True when the frame may take any shape. */
    val isFree: Boolean get() = value == 0f
}
