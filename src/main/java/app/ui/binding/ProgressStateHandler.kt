/*
 * Reacts to progress-screen events by kind. Kinds 0 and 1 show a finished task's output, kind 2
 * stores the native ad, and any other kind reads an Int status code. Status 0 subscribes kind 1 to
 * the running MediaService; 1 and 4 update the bar; 2 resets it and reports; 3 finalises the
 * screen. The ad stored by kind 2 decides how status 3 hides the queue button.
 */
package app.ui.binding

import com.google.android.gms.ads.nativead.NativeAd
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.service.MediaService
import com.video.compress.and.convert.ui.ProgressActivity
import app.job.AppState
import app.ads.AdsManager
import app.image.UiUtils
import media.service.ProgressStep
import util.ViewUtils
import androidx.transition.TransitionManager

/**
 * value must match the kind: a Task for 0 and 1, a NativeAd or null for 2, and an Int or null
 * otherwise.
 */
class ProgressStateHandler(private val activity: ProgressActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val t = value as Task
                activity.showTaskOutput(t)
            }
            1 -> {
                val t = value as Task
                activity.showTaskOutput(t)
            }
            2 -> {
                activity.nativeAd = value as NativeAd?
            }
            else -> {
                val i = value as Int?
                val lifecycleObserver = ProgressStep.Start
                // A null status matches no branch, so nothing happens.
                if (i == 0) {
                    val mediaService = MediaService.current
                    if (mediaService != null) {
                        val callback = ProgressStateHandler(activity, 1)
                        // Each finished task the service emits reaches this handler as kind 1,
                        // which shows its output.
                        mediaService.observe(activity, FunctionObserver(callback))
                    }
                } else if (i == 1) {
                    // At progress 0 the total text is refreshed before the bar is set.
                    if (AppState.progress == 0) {
                        activity.updateTotalText()
                    }
                    activity.updateProgress(AppState.progress)
                } else if (i == 2) {
                    activity.updateProgress(0)
                    val info = activity.buildTaskInfo()
                    if (info != null) {
                        // buildTaskInfo supplies a string resource id and two format arguments,
                        // with the error count between them. A null result skips the toast.
                        UiUtils.showToast(activity, info.first, info.second, AppState.errorCount, info.third)
                    }
                } else if (i == 3) {
                    // Errors with no finished tasks go home unless ads are paused. Errors with
                    // some finished tasks turn the status pink with the task info. With no errors,
                    // neither happens.
                    if (AppState.errorCount != 0) {
                        if (AppState.finishedCount == 0) {
                            if (!AdsManager.isAdPaused) {
                                activity.openHome()
                            }
                        } else {
                            val info = activity.buildTaskInfo()
                            if (info != null) {
                                activity.binding.tvStatus.setTextColor(activity.getColor(R.color.pink))
                                activity.binding.tvStatus.text = activity.getString(info.first, info.second, AppState.errorCount, info.third)
                            }
                        }
                    }
                    activity.updateProgress(100)
                    activity.progressDialog?.dismiss()
                    activity.progressDialog = null
                    activity.binding.progressGroup.animate().alpha(0.0f).start()
                    activity.binding.resultGroup.animate().alpha(1.0f).start()
                    // Without a native ad, the note and queue button are hidden under a delayed
                    // transition on the root. With one, only the queue button is set not shown.
                    if (activity.nativeAd == null) {
                        TransitionManager.beginDelayedTransition(activity.binding.rootView, null)
                        ViewUtils.hide(activity.binding.tvNote)
                        ViewUtils.hide(activity.binding.tvAddToQueue)
                    } else {
                        ViewUtils.setShown(activity.binding.tvAddToQueue, false)
                    }
                    // Disabling cancel after completion keeps the cancel path from running once
                    // every task has ended.
                    activity.binding.btnCancel.isEnabled = false
                } else if (i == 4) {
                    activity.updateProgress(100)
                }
            }
        }
    }
}
