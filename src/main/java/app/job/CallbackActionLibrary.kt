// Library code that R8 merged into app/job/CallbackAction.kt: kind 3 (kotlinx-coroutines-android
// HandlerContext cancel handler), kind 4 (kotlinx-coroutines-jdk8 future completion) and the else branch
// (Firebase HeartBeatInfoStorage). It needs classes no registry serves, so it stays out of the build.
package app.job

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.`HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
import kotlinx.coroutines.future.FutureKt

class CallbackActionLibrary(private val kind: Int, private val first: Any, private val second: Any) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> {
                val context = first as HandlerContext
                val block = second as `HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
                // Kinds 3 and 4 return the callee's result instead of Unit. Kind 3 throws on a
                // null p1, while kind 4 accepts null.
                return HandlerContext.e(context, block, p1 as Throwable)
            }
            4 -> {
                val future = first as CompletableFuture<*>
                val deferred = second as Deferred<*>
                return FutureKt.b(future, deferred, p1 as Throwable?)
            }
            else -> {
                val heartbeatsStorage = first as z5.h_2
                val sdkName = second as String
                val editor = p1 as c0.b_2
                // editor.d must run before heartbeatsStorage.d receives the editor. This branch
                // returns null, not Unit.
                editor.d(z5.h_2.d, sdkName)
                heartbeatsStorage.d(editor, sdkName)
                return null
            }
        }
        return Unit
    }
}
