package app.ui.binding

import app.databinding.AudioBinding
import com.video.compress.and.convert.ui.AudioActivity

/**
 * Receives the string resource of the option picked in an audio dropdown and shows it: [index] 0
 * in the sample-rate label, any other value in the bitrate label. BuildTasksCoroutine reads both
 * labels back when it builds the ffmpeg command.
 */
class SelectionCallback(
    private val binding: AudioBinding,
    private val activity: AudioActivity,
    private val index: Int
) : (Int) -> Unit {
    override fun invoke(option: Int) {
        val label = activity.getString(option)
        if (index == 0) binding.tvAR.text = label else binding.tvBitrate.text = label
    }
}
