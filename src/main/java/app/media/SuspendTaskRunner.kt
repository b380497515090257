package app.media

import app.job.refreshCreationList
import com.video.compress.and.convert.media.CreationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * My Creations load, launched in the screen's lifecycle scope ([kind] 0, the only kind): the app's
 * outputs (MediaQueryTask 2: its Movies, Pictures and Music folders, newest first) are queried off
 * the main thread, then replace the screen's list, which refreshCreationList shows (or the empty
 * state). The completion argument of the call site is not used.
 */
class SuspendTaskRunner(
    private val activity: CreationActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 0) return
        val outputs = withContext(Dispatchers.IO) { MediaQueryTask(2, activity).query() }
        // Outputs recorded in the history open the Output screen at their position (MediaClickHandler).
        val recorded = withContext(Dispatchers.IO) { MediaWorkCoroutine.creationOutputs() }
        if (activity.isActivityDead) return
        activity.pendingTasks = recorded
        activity.mediaItems.clear()
        activity.mediaItems.addAll(outputs)
        activity.refreshCreationList()
    }
}
