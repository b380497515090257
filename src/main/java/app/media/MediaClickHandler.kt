/*
 * Works as a one-argument callback for the creation screen, in one of two modes set by branch.
 * Branch 0 stores the value as the activity's native ad, and any other branch treats it as a
 * tapped Media. When the adapter is idle, a tap opens the progress screen while a job runs, or
 * else shows an interstitial whose follow-up opens a pending output or plays the item. When the
 * adapter is playing, a tap drives the selection animation instead.
 */
package app.media

import app.ads.AdsManager
import app.image.BindingActivity
import app.job.AppState
import com.google.android.gms.ads.nativead.NativeAd
import com.video.compress.and.convert.media.CreationActivity
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.ui.ProgressActivity

class MediaClickHandler(private val activity: CreationActivity, private val branch: Int) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        if (branch == 0) {
            activity.nativeAd = it as NativeAd?
            return
        }
        val item = it as Media
        val currentAdapter = activity.adapter ?: return
        if (!currentAdapter.playing) {
            if (AppState.isRunning) {
                BindingActivity.startActivityWithMask(activity, ProgressActivity::class.java, 6)
            } else {
                AppState.lastTimestamp = 0L
                val pendingTasks = activity.pendingTasks
                if (pendingTasks != null && !pendingTasks.isEmpty()) {
                    // A tapped path found among pending tasks passes its index to the output ad
                    // instead of the play ad, e.g. 2 for the third entry.
                    if (activity.pendingTasks!!.any { it == item.path }) {
                        val outputIndex = activity.pendingTasks!!.indexOfFirst { it == item.path }
                        AdsManager.showAd(activity, "interOutput", DeferredAction(activity, outputIndex, 0))
                        return
                    }
                }
                AdsManager.showAd(activity, "interPlay", MediaSelectAction(0, activity, item))
            }
        } else {
            // The animation plays backward when the queue size differs from the item count or the
            // frame is 27, but a frame of exactly 17 stops it first; otherwise it plays forward.
            if (AppState.taskQueue.size != activity.mediaItems.size || activity.binding.animSelect.frame == 27) {
                if (activity.binding.animSelect.frame == 17) return
                activity.binding.animSelect.speed = -1f
            } else {
                activity.binding.animSelect.speed = 1f
            }
            activity.binding.animSelect.playAnimation()
        }
    }
}
