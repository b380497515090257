/*
 * Performs one action on ProgressActivity chosen by kind, and several kinds chain into others.
 * Cancelling stops MediaService, clears the stored queue and runs kind 6 after an interstitial.
 * Kind 11 shows the "interProcess" ad, then kind 3 opens OutputActivity. The completion branch
 * runs kind 4 after an ad. Kinds 4, 6, 7 and 9 each just call openHome.
 */
package app.ui.binding

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.video.compress.and.convert.R
import com.video.compress.and.convert.service.MediaService
import com.video.compress.and.convert.ui.OutputActivity
import com.video.compress.and.convert.ui.ProgressActivity
import app.job.AppState
import app.ads.AdsManager
import app.image.UiUtils
import app.ui.listeners.ActivityClickListener
import androidx.core.os.bundleOf
import prefs.PrefsHolder
import com.google.android.material.snackbar.Snackbar
import android.content.pm.PackageManager

class ProgressActionCallback(private val activity: ProgressActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.progressDialog?.dismiss()
                activity.progressDialog = null
            }
            1 -> {
                activity.stopService(Intent(activity, MediaService::class.java))
                UiUtils.showToast(activity, R.string.cancelled)
                // Clear the stored command queue
                val prefs = PrefsHolder.prefs
                if (prefs != null) {
                    val editor = prefs.edit()
                    // Stores an empty JSON array under "cmd". Nothing is written while
                    // PrefsHolder.prefs is still null.
                    editor.putString("cmd", "[]")
                    editor.apply()
                }
                activity.showInterstitialThen(ProgressActionCallback(activity, 6))
            }
            2 -> {
                activity.binding.tvAddToQueue.callOnClick()
            }
            3 -> {
                // The session extra is AppState.lastTimestamp, the time CompressActivityCallback
                // stamped when a list was submitted.
                activity.startActivityNow(OutputActivity::class.java, true, bundleOf(Pair("session", AppState.lastTimestamp)))
            }
            4 -> {
                activity.openHome()
            }
            5 -> {
                activity.finish()
            }
            6 -> {
                activity.openHome()
            }
            7 -> {
                activity.openHome()
            }
            8 -> {
                val view = activity.binding.anchorView
                val callback = ProgressScrollRunnable(activity, 0)
                // random picks a delay from 200 to 1000 ms inclusive, for example 640, before
                // ProgressScrollRunnable kind 0 runs.
                view.postDelayed(callback, (200L..1000L).random())
            }
            9 -> {
                activity.openHome()
            }
            10 -> {
                activity.initData()
            }
            11 -> {
                AdsManager.showAd(activity, "interProcess", ProgressActionCallback(activity, 3))
            }
            else -> {
                // Before API 33 (Tiramisu), POST_NOTIFICATIONS is not a runtime permission, so it
                // counts as granted.
                val isGranted = if (UiUtils.isAtLeastTiramisu()) ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED else true
                val str = activity.getString(R.string.all_files_processed) + " " + activity.getString(if (isGranted) R.string.check_files else R.string.files_saved)
                // If granted, a long toast shows, then an interstitial runs before going home. If
                // denied, an indefinite snackbar offers ActivityClickListener kind 3, and the
                // screen stays.
                if (isGranted) {
                    Toast.makeText(activity, str, Toast.LENGTH_LONG).show()
                    activity.showInterstitialThen(ProgressActionCallback(activity, 4))
                } else {
                    Snackbar.make(activity.findViewById<View>(android.R.id.content)!!, str, Snackbar.LENGTH_INDEFINITE).setAction(R.string.allow_notifications, ActivityClickListener(activity, 3)).show()
                }
            }
        }
    }
}
