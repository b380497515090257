package app.media

import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.ui.HomeActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread step of the Home import (BackgroundTaskCoroutine 2): hands the media found for the
 * picked files to [HomeActivity.addTasks], which queues them, toasts the count and runs [onDone].
 * The completion argument of the call site is not used; [kind] 1 is the only kind.
 */
class ImageCallback(
    private val found: List<*>,
    private val activity: HomeActivity,
    private val onDone: Function0<*>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) activity.addTasks(found.filterIsInstance<Media>()) { onDone() }
    }
}
