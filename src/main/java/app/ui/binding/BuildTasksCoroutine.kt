/*
 * Turns a list of output paths into ffmpeg-style argument arrays, one Task per path, and hands
 * them all to AppState.processTasks. For kind 0, each task takes its input from AppState.taskQueue
 * at the same position, and it reads the sample rate, codec and bitrate from the audio screen's
 * views, so those views must hold the chosen values before run is called. For any other kind, the
 * same work runs on the IO dispatcher, and only after it finishes is the audio interstitial shown
 * on the main dispatcher.
 */
package app.ui.binding

import app.image.UiUtils
import app.job.AppState
import app.media.MediaUtils
import com.video.compress.and.convert.model.Ffmpeg
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.ui.AudioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.video.compress.and.convert.R

/**
 * [kind] 0 builds the audio conversion tasks and hands them over;
 * any other value does that on the IO dispatcher and then shows the ad on the main one.
 */
class BuildTasksCoroutine(
    val paths: List<String>,
    val activity: AudioActivity,
    val kind: Int
) {

    suspend fun run() {
        when (kind) {
            0 -> {
                val tasks = ArrayList<Task>()
                val outputs = ArrayList<String>()
                var index = 0
                for (path in paths) {
                    val nextIndex = index + 1
                    var output = path
                    // paths and AppState.taskQueue are matched by position, so the queue needs an
                    // entry for every index of paths.
                    val media = AppState.taskQueue[index]
                    val args = arrayListOf(Ffmpeg.INPUT.id, media.path)
                    val codec = activity.binding.codecView.tag.toString().lowercase()
                    val text = activity.binding.tvAR.text
                    // A label equal to the 44100 Hz string gives "44100", the medium string gives
                    // "48000", the 96000 Hz string gives "96000", and any other text falls back to
                    // "44100".
                    UiUtils.addPair(
                        args, Ffmpeg.AUDIO_RATE.id,
                        if (text == activity.getString(R.string.hz_44100)) "44100"
                        else if (text == activity.getString(R.string.medium)) "48000"
                        else if (text == activity.getString(R.string.hz_96000)) "96000"
                        else "44100"
                    )
                    UiUtils.addPair(args, Ffmpeg.AUDIO_CHANNEL.id, Ffmpeg.AUDIO_CHANNEL.default)
                    UiUtils.addPair(args, Ffmpeg.AUDIO_CODEC.id, MediaUtils.getAudioCodec(codec))
                    UiUtils.addPair(args, Ffmpeg.BITRATE_AUDIO.id, activity.binding.tvBitrate.text.toString())
                    // an output path already taken gets the item's index appended
                    if (outputs.contains(output)) {
                        val fileName = MediaUtils.getParentPath(output)
                        val trimPath = MediaUtils.trimPath(output, false)
                        val extension = MediaUtils.getExtension(output)
                        output = "$fileName/$trimPath ($index).$extension"
                    }
                    args.add(output)
                    outputs.add(output)
                    tasks.add(Task(args.toTypedArray(), media))
                    index = nextIndex
                }
                // All tasks are handed over together in a single call after the loop, not one at a
                // time.
                AppState.processTasks(tasks)
            }
            else -> {
                withContext(Dispatchers.IO) {
                    BuildTasksCoroutine(paths, activity, 0).run()
                }
                withContext(Dispatchers.Main) {
                    ShowInterstitialCoroutine(activity, 0).run()
                }
            }
        }
    }
}
