@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.job

import android.graphics.Bitmap
import androidx.work.CoroutineWorker
import app.ads.AdsManager
import app.media.MediaUtils
import app.media.MediaWorkCoroutine
import app.media.ThumbnailTarget
import app.ui.binding.CallbackAdapter
import app.ui.binding.ConverterCoroutine
import app.ui.binding.ResultAdCoroutine
import app.ui.binding.ShowInterstitialCoroutine
import com.bumptech.glide.m_2
import com.bumptech.glide.p_2
import com.google.gson.Gson
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.service.MediaService
import com.video.compress.and.convert.ui.AudioActivity
import com.video.compress.and.convert.ui.CompressActivity
import com.video.compress.and.convert.ui.ConverterActivity
import com.video.compress.and.convert.ui.CropActivity
import com.video.compress.and.convert.ui.OutputActivity
import com.video.compress.and.convert.ui.PlayActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import media.service.ProgressStep
import storage.PrefsHolder

// kind selects which action runs against receiver
class SuspendAction(private val kind: Int, private val receiver: Any?) {
    /**
     * An unknown kind falls to the else branch. Every receiver cast except the one in kind 0
     * throws ClassCastException when the receiver has another type, and the non-null casts also
     * throw on null.
     */
    suspend fun execute(): Any? {
        return when (kind) {
            0 -> {
                // A null task returns an empty list and leaves the stored "cmd" list untouched.
                val task = receiver as Task? ?: return ArrayList<Task>()
                val tasks = AppState.loadString("cmd")
                // If no stored task is equal to this one, nothing is removed and the same list is
                // written back.
                tasks.remove(task)
                val gson = Gson()
                val json = gson.toJson(tasks)
                // With no prefs the removal is not saved, but the trimmed list is still returned.
                PrefsHolder.prefs?.let { prefs ->
                    val editor = prefs.edit()
                    editor.putString("cmd", json)
                    editor.apply()
                }
                tasks
            }
            1 -> {
                val ctx = receiver as MediaService
                val tasks = AppState.loadString("cmd")
                // This is true only when exactly one task is stored; an empty or longer list gives
                // false.
                AppState.firstRun = tasks.size == 1
                MediaService.postState(ProgressStep.Start)

                // The delay is 500 ms while the rewarded helper is active and 200 ms otherwise.
                val delayTime = if (AdsManager.rewardedHelper.isActive) 500L else 200L
                ctx.processTasks(tasks, delayTime)
                Unit
            }
            2 -> {
                // prepareMedia runs on the caller's dispatcher, before the switch to Main.
                MediaUtils.prepareMedia()
                val activity = receiver as AudioActivity
                withContext(Dispatchers.Main) {
                    ShowInterstitialCoroutine(activity, 1).invoke()
                }
                Unit
            }
            3 -> {
                MediaUtils.prepareMedia()
                val activity = receiver as CompressActivity
                withContext(Dispatchers.Main) {
                    ResultAdCoroutine(activity, 1).invoke()
                }
                Unit
            }
            4 -> {
                MediaUtils.prepareMedia()
                val activity = receiver as ConverterActivity
                withContext(Dispatchers.Main) {
                    ConverterCoroutine(activity, 1).invoke()
                }
                Unit
            }
            5 -> {
                val activity = receiver as CropActivity
                val media = CropActivity.getFirstMedia()
                if (media.hasInvalidData()) {
                    MediaUtils.prepareMedia()
                }
                // The path comes from a fresh getFirstMedia call made after prepareMedia may have
                // run, not from media.
                val path = CropActivity.getFirstMedia().path
                val callback = CallbackAdapter(activity, 0)
                // Only mpg, mpeg and wmv go through loadThumbnail; every other extension uses the
                // Glide request.
                if (MediaUtils.getExtension(path) == "mpg" || MediaUtils.getExtension(path) == "mpeg" || MediaUtils.getExtension(path) == "wmv") {
                    MediaUtils.loadThumbnail(activity, path, true, callback)
                } else {
                    // Bitmap request built on the request manager of this activity
                    val requestManager = com.bumptech.glide.b_2.c(activity)
                    val glideRequest = m_2<Bitmap>(requestManager.a, requestManager, Bitmap::class.java, requestManager.b)
                        .a(p_2.k)
                        .D(path)
                        .e(B2.m_2.b) as m_2<Bitmap>
                    val target = ThumbnailTarget(callback, activity, path)
                    glideRequest.B(target, null, glideRequest, U2.g_2.a)
                }
                Unit
            }
            6 -> {
                val activity = receiver as OutputActivity
                // withContext suspends, so MediaWorkCoroutine finishes on IO before the Main step
                // starts.
                withContext(Dispatchers.IO) {
                    MediaWorkCoroutine(activity, 7).invoke()
                }
                withContext(Dispatchers.Main) {
                    ActivityJobCoroutine(activity, 10).invoke()
                }
                Unit
            }
            7 -> {
                val activity = receiver as PlayActivity
                MediaUtils.reportDuration(Pair(activity.videoPath, activity.duration), CallbackAdapter(activity, 2))
                Unit
            }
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
