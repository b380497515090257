package app.ui.binding

import com.video.compress.and.convert.ui.FlipRotateActivity
import app.media.MediaUtils

class FileSaveCoroutine(
    private val activity: FlipRotateActivity,
    private val media: Long
) {
    /**
     * Pairs the first media's path with this value and reports it through the callback.
     */
    suspend fun save() {
        MediaUtils.reportDuration(
            Pair(FlipRotateActivity.sMedia.path, media),
            CallbackAdapter(activity, 1)
        )
    }
}
