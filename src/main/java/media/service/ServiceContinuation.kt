/*
 * Holds the saved state of MediaService.processTasks between suspensions and re-enters that
 * function when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package media.service

import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.service.MediaService
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ServiceContinuation(val service: MediaService, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var sessionRef: Ref.ObjectRef<*>? = null
    var files: ArrayList<Task?>? = null
    var lastTime: Long = 0

    var result: Any? = null
    var resumeLabel: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of resumeLabel flags this call as a resume rather than a fresh
        // start.
        this.resumeLabel = resumeLabel or Integer.MIN_VALUE
        return service.processTasks(null, 0, this)
    }
}
