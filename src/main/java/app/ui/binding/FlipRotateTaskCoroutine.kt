/*
 * Turns the flip/rotate preview's current mirroring and rotation into one argument list for the
 * first queued media and submits it through AppState.processTasks. run builds and submits that
 * task on Dispatchers.IO, and only after that finishes does it switch to Main to show the
 * interstitial. The ad therefore never appears before the task has been handed off.
 */
package app.ui.binding

import com.video.compress.and.convert.model.Ffmpeg
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.ui.FlipRotateActivity
import app.image.addPair
import app.job.showFlipRotateInterstitial
import app.job.AppState
import app.media.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FlipRotateTaskCoroutine {
    suspend fun run(
        activity: FlipRotateActivity,
        mediaList: List<String>
    ) {
        withContext(Dispatchers.IO) {
            buildTask(activity, mediaList)
        }
        withContext(Dispatchers.Main) { activity.showFlipRotateInterstitial() }
    }

    private suspend fun buildTask(activity: FlipRotateActivity, mediaList: List<String>) {
        val firstMedia = AppState.taskQueue[0] as Media
        // The list is built as id/value pairs, with INPUT first and the codecs next; the audio
        // codec is chosen from the input file's extension.
        val commandPairs = arrayListOf(Ffmpeg.INPUT.id, firstMedia.path)
        commandPairs.addPair(
            Ffmpeg.AUDIO_CODEC.id,
            MediaUtils.getAudioCodec(MediaUtils.getExtension(firstMedia.name))
        )
        commandPairs.addPair(Ffmpeg.VIDEO_CODEC.id, Ffmpeg.VIDEO_CODEC.default)

        // A preview scale of -1 means that axis is mirrored. Both axes give "hflip, vflip", one
        // axis gives just its own filter, and neither adds no filter pair.
        if (activity.binding!!.preview.scaleY == -1f && activity.binding!!.preview.scaleX == -1f) {
            commandPairs.addPair(Ffmpeg.VIDEO_FILTER.id, "hflip, vflip")
        } else if (activity.binding!!.preview.scaleX == -1f) {
            commandPairs.addPair(Ffmpeg.VIDEO_FILTER.id, "hflip")
        } else if (activity.binding!!.preview.scaleY == -1f) {
            commandPairs.addPair(Ffmpeg.VIDEO_FILTER.id, "vflip")
        }

        if (activity.binding!!.preview.rotation != 0f) {
            // Append the rotation to an already present filter value
            if (commandPairs.contains(Ffmpeg.VIDEO_FILTER.id)) {
                // This relies on the filter pair being the last two entries, so the last element
                // is the filter value; for example, "hflip" becomes "hflip, " followed by the
                // rotation filter.
                val lastIndex = commandPairs.size - 1
                val lastValue = commandPairs[commandPairs.size - 1]
                commandPairs[lastIndex] =
                    lastValue + ", " + MediaUtils.getRotationFilter(activity.binding!!.preview.rotation)
            } else {
                commandPairs.addPair(
                    Ffmpeg.VIDEO_FILTER.id,
                    MediaUtils.getRotationFilter(activity.binding!!.preview.rotation)
                )
            }
        }

        // mediaList[0] is appended bare, with no id, as the final argument; an empty list throws
        // IndexOutOfBoundsException here.
        commandPairs.add(mediaList[0])
        AppState.processTasks(arrayListOf(Task(commandPairs.toTypedArray(), firstMedia)))
    }
}
