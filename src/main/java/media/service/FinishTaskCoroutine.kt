@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package media.service

import app.job.AppState
import app.media.BackgroundTaskCoroutine
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.service.MediaService
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u2.c_2

class FinishTaskCoroutine(completion: Continuation<Any?>?, val service: MediaService, val files: ArrayList<Task?>, val sessionRef: Ref.ObjectRef<*>) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as FinishTaskCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FinishTaskCoroutine(completion as Continuation<Any?>, service, files, sessionRef)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows the failure if the coroutine was resumed with an exception.
        result.getOrThrow()
        val output: String? = service.task?.output

        // Command is successful only if result code==0
        val session = sessionRef.element as c_2?
        if (session != null) {
            // A zero return code takes the Complete path. Any other code deletes the partial
            // output file so it is not kept or scanned.
            if (session.j.b == 0) {
                AppState.failedCount += 1
                MediaService.postState(ProgressStep.Complete)
            } else {
                if (output != null) File(output).delete()
                AppState.pendingCount += 1
                MediaService.postState(ProgressStep.Error)
            }
        }
        // With no files left, media scanning starts, and scanning finishes the run. Otherwise the
        // next background task is launched.
        if (files.isEmpty()) {
            service.mediaScanner!!.connect()
            return Unit
        }
        return service.scope.launch(block = BackgroundTaskCoroutine(output, service, null, 1))
    }
}
