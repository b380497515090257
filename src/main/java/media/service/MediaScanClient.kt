/*
 * Receives media scanner callbacks for MediaService. On connect it asks the service to scan the
 * next pending file, and after each completed scan it either scans the next one or, once
 * pendingFiles is empty, finishes the run. Finishing logs an analytics event named after the task
 * type, posts a completion notification built from the AppState counters, posts ProgressStep.Stop
 * and stops the service.
 */
package media.service

import androidx.core.app.NotificationCompat
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import app.ads.AdsManager
import app.job.AppState
import util.ViewUtils
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.service.MediaService
import com.video.compress.and.convert.ui.OutputActivity

class MediaScanClient(val service: MediaService) : MediaScannerConnection.MediaScannerConnectionClient {
    override fun onMediaScannerConnected() {
        // Starts the scan chain, which onScanCompleted keeps going until the pending list drains.
        MediaService.scanNext(service)
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        if (service.pendingFiles.isEmpty()) {
            val task = service.task
            if (task != null) {
                // The when is used as a value, so it must cover every Process type and a new type
                // needs an event name here.
                val event = when (task.type) {
                    Process.Compress -> "video_compress"
                    Process.Convert -> "video_convert"
                    Process.Crop -> "video_crop"
                    Process.Trim -> "video_trim"
                    Process.FlipRotate -> "video_flip_rotate"
                    Process.ToAudio -> "video_to_audio"
                    Process.Audio -> "audio_convert"
                    Process.ToGif -> "video_to_gif"
                    Process.Gif -> "gif_to_video"
                    Process.Creation -> "my_creation"
                }
                // A run with no successes gets the _fail suffix, e.g. finishedCount 0 and
                // errorCount 2 logs video_compress_fail with total 2.
                AdsManager.logEvent(if (AppState.finishedCount == 0) event + "_fail" else event, ViewUtils.bundleOf("total" to (AppState.finishedCount + AppState.errorCount)))
            }
            if (service.permissionGranted || service.task != null || AppState.finishedCount != 0) {
                var largeIcon: Bitmap? = null
                try {
                    // A decoding failure leaves largeIcon null, and the notification is then built
                    // without a large icon.
                    largeIcon = BitmapFactory.decodeResource(service.resources, R.mipmap.ic_launcher)
                } catch (e: Exception) {
                }
                try {
                    val notificationIntent = Intent(service, OutputActivity::class.java)
                        .putExtra("session", AppState.lastTimestamp)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // The singular resource is chosen only when exactly one item finished; zero
                    // uses the plural.
                    val type: String = if (service.task!!.type.isAudio) {
                        service.getString(if (AppState.finishedCount == 1) R.string.audio else R.string.audios)
                    } else if (service.task!!.type.isGif) {
                        service.getString(if (AppState.finishedCount == 1) R.string.gif else R.string.gifs)
                    } else service.getString(if (AppState.finishedCount == 1) R.string.video else R.string.videos)
                    val description = service.getString(R.string.notification_complete, AppState.finishedCount).let {
                        // The error count replaces the success line when nonzero, so only one of
                        // the two follows the completion line.
                        if (AppState.errorCount != 0) it + '\n' + service.getString(R.string.notification_pending, AppState.errorCount) else "$it\n${service.getString(R.string.notification_success, service.getString(service.task!!.type.ed).lowercase(), type)}"
                    }
                    val flags = PendingIntent.FLAG_IMMUTABLE
                    // lastTimestamp serves as both the request code, truncated to Int, and the
                    // session extra, so the PendingIntent is keyed to this run.
                    val contentIntent = PendingIntent.getActivity(service, AppState.lastTimestamp.toInt(), notificationIntent, flags)
                    val builder = NotificationCompat.Builder(service, service.completedChannelId)
                    builder.setContentIntent(contentIntent)
                    builder.setSmallIcon(R.drawable.ic_status)
                    builder.setContentTitle("$type ${service.getString(service.task!!.type.ed)}")
                    builder.setContentText(description)
                    builder.setAutoCancel(true)
                    if (largeIcon != null) {
                        builder.setLargeIcon(largeIcon)
                    }
                    // The fixed id 101 means a later completion notification replaces an earlier
                    // one that is still shown.
                    service.notificationHelper!!.notify(101, builder.build())
                } catch (ignore: Exception) {
                }
            }
            // Stop is posted and the service stopped whether or not the notification was shown.
            MediaService.postState(ProgressStep.Stop)
            service.stopSelf()
        } else MediaService.scanNext(service)
    }
}
