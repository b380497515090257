package app.ui.binding

import com.video.compress.and.convert.ui.FlipRotateActivity
import app.media.MediaUtils

class DurationReportCoroutine(
    private val activity: FlipRotateActivity,
    private val knownDuration: Long
) {
    /**
     * Pairs the first media's path with the known duration in ms (0 when unknown, which starts a
     * probe) and reports it through the callback.
     */
    suspend fun report() {
        MediaUtils.reportDuration(
            Pair(FlipRotateActivity.sMedia.path, knownDuration),
            CallbackAdapter(activity, 1)
        )
    }
}
