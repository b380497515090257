/*
 * Delivers a loaded native ad to the screen that asked for it. When that activity is finishing or
 * destroyed, the ad goes into the manager's readyAds buffer instead of being bound to a closing
 * view.
 */
package app.ads3

import android.app.Activity
import android.widget.RelativeLayout
import util.ViewUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class NativeLoadListener(
    val activity: Activity,
    val manager: NativeAdManager,
    adUnitId: String,
    val onLoaded: (NativeAd) -> Any?,
    val shimmer: ShimmerFrameLayout,
    val container: RelativeLayout,
    val compact: Boolean
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {

        if (activity.isFinishing || activity.isDestroyed) {
            manager.readyAds.add(ad)

        } else {
            // onLoaded runs before the shimmer is hidden and the ad is bound.
            onLoaded(ad)

            ViewUtils.setShownAnimated(shimmer, false)

            manager.populateNativeAd(
                activity,
                ad,
                container,
                compact
            )
        }
    }
}
