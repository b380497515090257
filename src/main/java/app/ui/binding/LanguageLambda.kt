/*
 * Acts as a callback for the language screen: opcode 0 requests the nativeLanguage ad into the
 * shimmer slot, passing an opcode 1 instance that stores the delivered NativeAd, which may be
 * null, on the activity.
 */
package app.ui.binding

import app.ads.AdsManager
import app.extensions.hide
import com.google.android.gms.ads.nativead.NativeAd
import com.video.compress.and.convert.ui.LanguageActivity

class LanguageLambda(
    private val activity: LanguageActivity,
    private val opcode: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (opcode) {
            0 -> {
                // Nothing is requested once the activity is dead, so no ad load starts for a
                // torn-down screen.
                if (!activity.isActivityDead()) {
                    if (activity.isFirstRun) {
                        // On first run the shimmer placeholder is hidden and the next button is
                        // shown without waiting for the ad.
                        activity.binding!!.shimmerLayout.root.hide(false)
                        activity.binding!!.nextButton.post(LanguageAdRunnable(activity, 1))
                    }
                    AdsManager.loadNativeAdWithDefaults(
                        activity,
                        "nativeLanguage",
                        activity.binding!!.shimmerLayout.shimmer,
                        activity.binding!!.shimmerLayout.container,
                        LanguageLambda(activity, 1)
                    )
                }
            }
            else -> {
                activity.nativeAd = param as NativeAd?
            }
        }
    }
}
