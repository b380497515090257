// Library code that R8 merged into app/job/SuspendAction.kt: kind 8 (androidx.work CoroutineWorker.startWork),
// the else branch (a Firebase DataStore flow read) and the Glide request of kind 5 as R8 inlined it (the app
// file now uses Glide.with(..).asBitmap().load(..).into(target)). It needs classes no registry serves, so it
// stays out of the build.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.job

import android.graphics.Bitmap
import androidx.work.CoroutineWorker
import app.media.ThumbnailTarget
import app.ui.binding.CallbackAdapter
import com.bumptech.glide.m_2
import com.bumptech.glide.p_2
import kotlinx.coroutines.flow.firstOrNull
import com.video.compress.and.convert.ui.CropActivity

class SuspendActionLibrary(private val kind: Int, private val receiver: Any?) {

    fun loadFirstFrame(activity: CropActivity, path: String, callback: CallbackAdapter) {
                    // Bitmap request built on the request manager of this activity
                    val requestManager = com.bumptech.glide.b_2.c(activity)
                    val glideRequest = m_2<Bitmap>(requestManager.a, requestManager, Bitmap::class.java, requestManager.b)
                        .a(p_2.k)
                        .D(path)
                        .e(B2.m_2.b) as m_2<Bitmap>
                    val target = ThumbnailTarget(callback, activity, path)
                    glideRequest.B(target, null, glideRequest, U2.g_2.a)
    }

    suspend fun execute(): Any? {
        return when (kind) {
            8 -> {
                val worker = receiver as CoroutineWorker
                // Catching Throwable also catches CancellationException. After a failure the early
                // return keeps future.i from running with a result.
                val result = try {
                    worker.doWork()
                } catch (e: Throwable) {
                    worker.future.j(e)
                    return Unit
                }
                try {
                    worker.future.i(result)
                } catch (e: Throwable) {
                    worker.future.j(e)
                }
                Unit
            }
            else -> {
                val job = (receiver as r5.a_2).c
                val cancellationCause = job.data
                // firstOrNull suspends until the first emission and gives null for an empty flow.
                // Q6.G_2.M() runs only when there is no message or no cause.
                val message = cancellationCause.firstOrNull() as c0.b_2?
                if (message != null) {
                    val cause = message.a()
                    if (cause != null) return cause
                }
                Q6.G_2.M()
                Q6.A_2.a
            }
        }
    }
}
