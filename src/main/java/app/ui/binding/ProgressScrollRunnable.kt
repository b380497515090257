package app.ui.binding

import app.ads.AdsManager
import app.image.ViewUtils
import com.video.compress.and.convert.ui.ProgressActivity
import com.video.compress.and.convert.R

class ProgressScrollRunnable(private val context: ProgressActivity, private val switch: Int) : Runnable {
    override fun run() {
        // A switch of 0 fades in a status message. Any other value decides about the native ad.
        when (switch) {
            0 -> {
                // A dead activity is skipped so none of its views are touched.
                if (!context.isActivityDead()) {
                    val msg = context.getString(R.string.compiling_media)
                    context.fadeOutTextThen(msg) {}
                }
            }
            else -> {
                if (!context.isActivityDead()) {
                    // distance left to scroll below the visible part of the content
                    val reach = context.binding.scrollView.getChildAt(0)?.let {
                        it.height - context.binding.scrollView.height - context.binding.scrollView.scrollY
                    } ?: 0
                    // The native ad loads only within 50 px of the bottom. Otherwise the ad layout
                    // is hidden.
                    if (reach <= 50) {
                        AdsManager.loadNativeAdWithDefaults(
                            context,
                            "nativeProgress",
                            context.binding.adLayout.shimmer,
                            context.binding.adLayout.container,
                            ProgressStateHandler(context, 2)
                        )
                        return
                    }
                    ViewUtils.hide(context.binding.adLayout.root)
                }
            }
        }
    }
}
