package app.tasks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.media.MediaLoadCoroutine
import com.arthenica.ffmpegkit.Statistics
import com.arthenica.ffmpegkit.StatisticsCallback
import com.google.android.material.slider.LabelFormatter
import com.video.compress.and.convert.R
import com.video.compress.and.convert.media.CreationActivity
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.service.MediaService
import com.video.compress.and.convert.ui.CompressActivity
import kotlinx.coroutines.launch

/**
 * One listener class for several screens; [kind] picks the role and [target] is the screen or
 * service it acts on:
 * - 2: CreationActivity's delete request (StartIntentSenderForResult): once the user confirmed,
 *   the deleted rows are removed from the list.
 * - 3: PickerActivity's media-permission request: the media list is loaded again, whatever was
 *   granted (the reload checks the permissions itself).
 * - 7: MediaService's ffmpeg statistics: the position reached, as a percentage of the task's
 *   total work, goes to the notification and the Progress screen.
 * - 9: CompressActivity's custom-size slider label: the value as "NN%".
 */
class ScreenCallback(private val target: Any, private val kind: Int) :
    ActivityResultCallback<Any?>, StatisticsCallback, LabelFormatter {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            2 -> {
                val activity = target as CreationActivity
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    activity.removeSelectedMedia()
                }
            }
            3 -> {
                val activity = target as PickerActivity
                activity.lifecycleScope.launch(block = MediaLoadCoroutine(activity, null, 1))
            }
        }
    }

    override fun apply(statistics: Statistics) {
        val service = target as MediaService
        val total = service.totalWork
        // Without a known total (0) the bar stays indeterminate; the percentage is kept in 1..99
        // so that 100 is only reached by the task's completion.
        if (total <= 0L || statistics.time <= 0.0) return
        val percent = (statistics.time * 100.0 / total).toInt().coerceIn(1, 99)
        service.updateProgress(percent)
    }

    override fun getFormattedValue(value: Float): String {
        val activity = target as CompressActivity
        return activity.getString(R.string.percent, value.toInt())
    }
}
