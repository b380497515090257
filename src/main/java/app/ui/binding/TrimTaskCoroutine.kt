package app.ui.binding

import app.job.showTrimInterstitial
import app.job.AppState
import app.media.MediaUtils
import app.util.addPair
import com.video.compress.and.convert.databinding.ActivityTrimBinding
import com.video.compress.and.convert.model.Ffmpeg
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.ui.TrimActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the ffmpeg command that trims the media to the range selected on the
 * timeline (as a GIF at 6 fps in GIF mode) and hands it to [AppState] as a task.
 */
internal suspend fun TrimActivity.trimTask(inputs: List<String>): Unit {
    val media = TrimActivity.getFirstMedia()
    // The timeline's current max and min handle values are truncated to Long and formatted as
    // elapsed-time strings for TO and FROM.
    val to = MediaUtils.formatElapsed(
        (binding as ActivityTrimBinding).controls.maxValue.toLong()
    )
    val from = MediaUtils.formatElapsed(
        (binding as ActivityTrimBinding).controls.minValue.toLong()
    )

    val args = mutableListOf(Ffmpeg.FROM.id, from, Ffmpeg.TO.id, to, Ffmpeg.INPUT.id, media.path)
    when (isGifMode) {
        true -> args.apply {
            addPair(Ffmpeg.RATE.id, "6")
            // The GIF output keeps the source media's own width and height.
            addPair(Ffmpeg.SIZE.id, "${media.width}x${media.height}")
            addPair(Ffmpeg.VIDEO_CODEC.id, MediaUtils.getVideoCodec("gif"))
        }
        else -> args.apply {
            addPair(Ffmpeg.STRICT.id, Ffmpeg.STRICT.default)
            addPair(
                Ffmpeg.AUDIO_CODEC.id,
                MediaUtils.getAudioCodec(
                    MediaUtils.getExtension(media.name)
                )
            )
            addPair(Ffmpeg.VIDEO_CODEC.id, Ffmpeg.VIDEO_CODEC.default)
        }
    }
    // The output path is always the last argument and comes from inputs[0]. An empty list throws
    // IndexOutOfBoundsException.
    args.add(inputs[0])

    // Each call queues exactly one task, built for the first media item.
    AppState.processTasks(
        arrayListOf(Task(args.toTypedArray(), media))
    )
}

/**
 * Runs [trimTask] on the IO dispatcher, then continues on the main thread.
 */
internal suspend fun TrimActivity.runTrimTask(inputs: List<String>) {
    withContext(Dispatchers.IO) { trimTask(inputs) }
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Main) { showTrimInterstitial() }
}
