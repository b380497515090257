/*
 * Runs after an FFmpeg session ends: it reads the session from sessionRef, counts a success or
 * failure in AppState, posts Complete or Error, and deletes the output file of a failed session.
 * It then connects the service's media scanner when remainingTasks is empty, or launches the next
 * BackgroundTaskCoroutine on the service scope. The AppState counters it bumps are the ones that
 * later drive the completion notification and analytics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package media.service

import app.job.AppState
import app.media.BackgroundTaskCoroutine
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.service.MediaService
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode

class FinishTaskCoroutine(completion: Continuation<Any?>?, val service: MediaService, val remainingTasks: ArrayList<Task>, val sessionRef: Ref.ObjectRef<*>) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Builds a fresh copy through create and runs its body once with a success result, so
        // nothing actually suspends here.
        return create(scope, null).invokeSuspend(Result.success(Unit))
    }

    fun create(value: Any?, completion: Continuation<*>?): FinishTaskCoroutine {
        return FinishTaskCoroutine(completion as Continuation<Any?>?, service, remainingTasks, sessionRef)
    }

    fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure carried by the result before any counter changes.
        result.getOrThrow()
        val output: String? = service.task?.getOutput()

        // Command is successful only if result code==0
        val session = sessionRef.element as FFmpegSession?
        if (session != null) {
            // A null session skips both branches, so that task is counted neither as finished nor
            // as an error.
            if (ReturnCode.isSuccess(session.returnCode)) {
                AppState.finishedCount += 1
                MediaService.postState(ProgressStep.Complete)
            } else {
                if (output != null) File(output).delete()
                AppState.errorCount += 1
                MediaService.postState(ProgressStep.Error)
            }
        }
        // With no tasks left, media scanning starts, and scanning finishes the run. Otherwise the
        // next background task is launched.
        if (remainingTasks.isEmpty()) {
            service.mediaScanner!!.connect()
            return Unit
        }
        // Returns the launched Job rather than Unit; the scanner path is taken only after the last
        // task.
        return service.scope.launch { BackgroundTaskCoroutine(output, service, 1).invoke(this) }
    }
}
