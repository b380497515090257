/*
 * Runs one of eight jobs chosen by kind, either as a launched coroutine block or through a direct
 * execute call. Kinds 0 and 1 work on the Task list saved under the "cmd" key. Kind 0 removes one
 * task and saves the rest; kind 1 hands the whole list to MediaService. Kinds 2 to 4 call
 * MediaUtils.prepareMedia and then continue a screen's setup on the main thread. Kind 5 loads a
 * crop thumbnail, kind 6 does output work on IO before building the output screen, and kind 7
 * reports a play duration.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.job

import android.graphics.Bitmap
import app.ads.AdsManager
import app.media.MediaUtils
import app.media.MediaWorkCoroutine
import app.media.ThumbnailTarget
import app.ui.binding.CallbackAdapter
import app.ui.binding.ConverterCoroutine
import app.ui.binding.setupAfterDelay
import app.ui.binding.ShowInterstitialCoroutine
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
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
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import media.service.ProgressStep
import prefs.PrefsHolder

// kind selects which action runs against receiver
class SuspendAction(private val kind: Int, private val receiver: Any?) : suspend (CoroutineScope) -> Unit {

    /**
     * The coroutine-block form the screens launch: `launch(block = SuspendAction(receiver, null,
     * kind))`. The continuation slot is unused.
     */
    constructor(receiver: Any?, completion: Continuation<*>?, kind: Int) : this(kind, receiver)

    /** Runs the action as a launched block, on the scope's dispatcher. */
    override suspend fun invoke(scope: CoroutineScope) {
        // The value from execute is dropped here; only kind 0 returns something other than Unit,
        // namely the remaining list.
        execute()
    }

    suspend fun execute(): Any? {
        return when (kind) {
            0 -> {
                // A null receiver returns a new empty list and leaves the preferences untouched.
                // remove matches by equals, so if no equal task is found the list is saved back
                // unchanged.
                val task = receiver as Task? ?: return ArrayList<Task>()
                val tasks = AppState.loadTasks("cmd")
                tasks.remove(task)
                val gson = Gson()
                val json = gson.toJson(tasks)
                // If prefs is null nothing is saved, but the reduced list is still returned.
                PrefsHolder.prefs?.let { prefs ->
                    val editor = prefs.edit()
                    editor.putString("cmd", json)
                    editor.apply()
                }
                tasks
            }
            1 -> {
                val ctx = receiver as MediaService
                val tasks = AppState.loadTasks("cmd")
                // firstRun is true only when exactly one task is saved. For example, 3 tasks or 0
                // tasks both set it false.
                AppState.firstRun = tasks.size == 1
                // Start is posted before processing begins, so observers of stateData see it ahead
                // of any later step.
                MediaService.postState(ProgressStep.Start)

                // The delay is 500 ms while the app is online and 200 ms otherwise.
                val delayTime = if (AdsManager.networkMonitor.isOnline) 500L else 200L
                ctx.processTasks(tasks, delayTime)
                Unit
            }
            2 -> {
                // prepareMedia runs on the caller's dispatcher; only the next UI step is moved to
                // the main thread.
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
                    setupAfterDelay(activity)
                }
                Unit
            }
            4 -> {
                MediaUtils.prepareMedia()
                val activity = receiver as ConverterActivity
                withContext(Dispatchers.Main) {
                    ConverterCoroutine(activity, 1).invoke(this)
                }
                Unit
            }
            5 -> {
                val activity = receiver as CropActivity
                val media = CropActivity.sMedia
                // prepareMedia is called only for invalid data. The path is then read again from
                // CropActivity.sMedia rather than from the local media.
                if (media.hasInvalidData()) {
                    MediaUtils.prepareMedia()
                }
                val path = CropActivity.sMedia.path
                val callback = CallbackAdapter(activity, 0)
                // Paths whose extension is exactly mpg, mpeg or wmv go through
                // MediaUtils.loadThumbnail. All others are decoded as a Bitmap by Glide with no
                // disk cache. Both routes report to the same CallbackAdapter of kind 0.
                if (MediaUtils.getExtension(path) == "mpg" || MediaUtils.getExtension(path) == "mpeg" || MediaUtils.getExtension(path) == "wmv") {
                    MediaUtils.loadThumbnail(activity, path, true, callback)
                } else {
                    // Bitmap request built on the request manager of this activity
                    val requestManager = Glide.with(activity)
                    val glideRequest = requestManager.asBitmap()
                        .load(path)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                    val target = ThumbnailTarget(callback, activity, path)
                    glideRequest.into(target)
                }
                Unit
            }
            6 -> {
                val activity = receiver as OutputActivity
                // The IO work finishes before initOutputScreen runs on the main thread, because
                // each withContext suspends until its block is done.
                withContext(Dispatchers.IO) {
                    MediaWorkCoroutine(activity, 7).invoke()
                }
                withContext(Dispatchers.Main) {
                    activity.initOutputScreen()
                }
                Unit
            }
            7 -> {
                val activity = receiver as PlayActivity
                // The file path and durationTime are passed together as a Pair, and the result is
                // handled by CallbackAdapter kind 2.
                MediaUtils.reportDuration(Pair(activity.filePath, activity.durationTime), CallbackAdapter(activity, 2))
                Unit
            }
            else -> Unit
        }
    }
}
