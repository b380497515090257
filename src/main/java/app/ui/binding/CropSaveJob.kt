/*
 * Turns the crop frame drawn on CropActivity's avatar view into one ffmpeg crop-and-scale task for
 * the first queued Media and passes it to AppState.processTasks, with list supplying the final
 * argument.
 */
package app.ui.binding

import android.graphics.Rect
import com.video.compress.and.convert.model.Ffmpeg
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.ui.CropActivity
import app.job.showCropInterstitial
import app.job.AppState
import app.image.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Mode 0 builds one ffmpeg task for the first queued Media and hands it to AppState. Any other
 * mode runs mode 0 on the IO dispatcher, then showCropInterstitial on Main, strictly in
 * that order.
 */
class CropSaveJob(private val activity: CropActivity, private val list: MutableList<String>, private val mode: Int) {
    suspend fun run() {
        if (mode == 0) {
            // Precondition: AppState.taskQueue is non-empty and its first entry is a Media, else
            // this throws.
            val m = AppState.taskQueue[0] as Media
            val args = mutableListOf(Ffmpeg.INPUT.id, m.path)
            val av = activity.binding!!.avatar
            // Maps the on-screen crop frame back to video pixel coordinates
            val displayScale = m.width.toFloat() / av.imageBounds.width()
            // Each edge is clamped to the video frame: left and top at 0, right and bottom at the
            // media's width and height.
            val cropRect = Rect(
                Math.max(Math.round(av.cropBounds.left * displayScale - av.imageBounds.left * displayScale), 0),
                Math.max(Math.round(av.cropBounds.top * displayScale - av.imageBounds.top * displayScale), 0),
                Math.min(Math.round(av.cropBounds.right * displayScale - av.imageBounds.left * displayScale), Math.round(m.width.toFloat())),
                Math.min(Math.round(av.cropBounds.bottom * displayScale - av.imageBounds.top * displayScale), Math.round(m.height.toFloat()))
            )
            val left = cropRect.left
            val top = cropRect.top
            val width = cropRect.width()
            val height = cropRect.height()
            val scaleW = cropRect.width()
            val scaleH = cropRect.height()
            // Odd crop size and offset are rounded up to even, the scale size down, e.g. a width
            // of 301 gives crop 302 and scale 300.
            val vw = if (width % 2 != 0) width + 1 else width
            val vh = if (height % 2 != 0) height + 1 else height
            val vx = if (left % 2 != 0) left + 1 else left
            val vy = if (top % 2 != 0) top + 1 else top
            val scaleWValue = if (scaleW % 2 != 0) scaleW - 1 else scaleW
            val scaleHValue = if (scaleH % 2 != 0) scaleH - 1 else scaleH
            val cropFilter = String.format(Locale.getDefault(), "crop=%d:%d:%d:%d", vw, vh, vx, vy)
            val scaleFilter = String.format(Locale.getDefault(), "scale=%d:%d", scaleWValue, scaleHValue)
            UiUtils.addPair(args, Ffmpeg.VIDEO_FILTER.id, "$cropFilter,$scaleFilter")
            UiUtils.addPair(args, Ffmpeg.STRICT.id, Ffmpeg.STRICT.default)
            UiUtils.addPair(args, Ffmpeg.AUDIO_CODEC.id, Ffmpeg.AUDIO_CODEC.default)
            UiUtils.addPair(args, Ffmpeg.VIDEO_CODEC.id, Ffmpeg.VIDEO_CODEC.default)
            // list[0] is appended as the last argument, after every option pair.
            args.add(list[0])
            val tasks = arrayListOf(Task(args.toTypedArray(), m))
            AppState.processTasks(tasks)
        } else {
            withContext(Dispatchers.IO) {
                // A fresh mode-0 job builds the task on the IO dispatcher; the interstitial is
                // shown on Main only after that returns.
                CropSaveJob(activity, list, 0).run()
            }
            withContext(Dispatchers.Main) {
                activity.showCropInterstitial()
            }
        }
    }
}
