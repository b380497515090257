package app.task

import app.job.saveExecutedTask
import com.video.compress.and.convert.model.Task
import kotlinx.coroutines.CoroutineScope

/**
 * Records a finished [task] in the "executed" list (the history the Output and My Creations
 * screens read). Meant for `withContext(Dispatchers.IO, ...)`; the completion argument of the
 * call site is not used and [kind] 0 is the only kind.
 */
class CacheRecord(
    private val task: Task,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) task.saveExecutedTask()
    }
}
