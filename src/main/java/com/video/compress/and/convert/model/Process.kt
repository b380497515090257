package com.video.compress.and.convert.model

import androidx.annotation.StringRes
import com.video.compress.and.convert.R
import app.job.AppState

/**
 * Defines the available media processing operations.
 * Each type maps to specific UI labels for feedback and result display.
 */
enum class Process(
    @StringRes val ed: Int,
    @StringRes val ing: Int
) {
    /**
     * ed is the message shown on success, ing the label shown while running.
     */
    Compress(R.string.message_compression_success, R.string.label_compressing),
    Convert(R.string.message_convert_success, R.string.label_converting),
    Crop(R.string.message_crop_success, R.string.label_cropping),
    Trim(R.string.message_trim_success, R.string.label_trimming),
    FlipRotate(R.string.message_fliptation_success, R.string.label_rotating),
    /**
     * ToAudio, Audio, ToGif and Gif all reuse the Convert strings.
     */
    ToAudio(R.string.message_convert_success, R.string.label_converting),
    Audio(R.string.message_convert_success, R.string.label_converting),
    ToGif(R.string.message_convert_success, R.string.label_converting),
    Gif(R.string.message_convert_success, R.string.label_converting),
    /**
     * Creation reuses the Compress strings.
     */
    Creation(R.string.message_compression_success, R.string.label_compressing);

    // Both checks look at this entry (a task's own type), not at the globally selected process
    val isAudio get() = this == ToAudio || this == Audio
    /**
     * Process.Gif is not treated as GIF here.
     */
    val isGif get() = this == ToGif

}
