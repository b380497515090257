/*
 * Runs a one-off UI step on the progress screen, chosen by kind, and does nothing once the
 * activity is dead.
 */
package app.ui.binding

import app.ads.AdsManager
import util.ViewUtils
import com.video.compress.and.convert.ui.ProgressActivity
import com.video.compress.and.convert.R

class ProgressScrollRunnable(private val activity: ProgressActivity, private val kind: Int) : Runnable {
    override fun run() {
        // A kind of 0 fades in a status message. Any other value decides about the native ad.
        when (kind) {
            0 -> {
                if (!activity.isActivityDead()) {
                    val msg = activity.getString(R.string.compiling_media)
                    activity.fadeOutTextThen(msg) {}
                }
            }
            else -> {
                if (!activity.isActivityDead()) {
                    // distance left to scroll below the visible part of the content
                    val reach = activity.binding.scrollView.getChildAt(0)?.let {
                        // For example, content 1200 px tall in an 800 px view scrolled to 360
                        // gives 40; with no child, reach is 0.
                        it.height - activity.binding.scrollView.height - activity.binding.scrollView.scrollY
                    } ?: 0
                    // Near the bottom, the native ad loads with ProgressStateHandler kind 2, and
                    // the return skips hiding it; further up, the ad layout is hidden.
                    if (reach <= 50) {
                        AdsManager.loadNativeAdWithDefaults(
                            activity,
                            "nativeProgress",
                            activity.binding.adLayout.shimmer,
                            activity.binding.adLayout.container,
                            ProgressStateHandler(activity, 2)
                        )
                        return
                    }
                    ViewUtils.hide(activity.binding.adLayout.root)
                }
            }
        }
    }
}
