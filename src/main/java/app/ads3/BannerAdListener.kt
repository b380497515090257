/*
 * Handles the outcome of one banner AdView load on SettingActivity. On success it replaces the
 * shimmer placeholder with the ad inside container; on failure it collapses the container, stops
 * the shimmer and records the error. The banner margin and the list of preloaded ads come from the
 * shared BannerAds instance.
 */
package app.ads3

import androidx.core.os.bundleOf
import android.widget.RelativeLayout
import app.ads.AdsManager
import util.ViewUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.video.compress.and.convert.ui.SettingActivity

class BannerAdListener(
    val bannerAds: BannerAds,
    val container: RelativeLayout,
    val shimmer: ShimmerFrameLayout,
    val activity: SettingActivity,
    val adView: AdView,
    id: String,
    val adSize: AdSize,
) : AdListener() {

    override fun onAdLoaded() {
        // If the activity is finishing or destroyed, the view is not attached and is kept in
        // preloadedAds instead.
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Any exception while attaching the ad is logged, and both container and shimmer are
            // hidden so the placeholder does not stay on screen.
            try {
                val margin = bannerAds.bannerMargin
                ViewUtils.applyMargins(container, margin, margin)
                container.removeAllViews()
                container.addView(adView)
                ViewUtils.stopShimmer(shimmer, true)
                // The event name includes the network taken from adView, and the ad size is passed
                // as a parameter.
                AdsManager.logEvent("show_${BannerAds.networkName(adView)}_banner", bundleOf(
                    "size" to adSize.toString(),
                ))
            } catch (e: Exception) {
                AdsManager.logError(e)
                ViewUtils.setShimmer(shimmer, false)
                ViewUtils.hide(container)
                ViewUtils.hide(shimmer)
            }
        } else {
            bannerAds.preloadedAds.add(adView)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // This counter belongs to BannerAds and is incremented on every failed banner load.
        bannerAds.failCount++
        ViewUtils.collapse(container)
        ViewUtils.hide(shimmer)
        ViewUtils.setShimmer(shimmer, false)
        val errorMsg = error.message
        AdsManager.logEvent(
            "load_fail_${ViewUtils.adNetworkName(error)}_banner",
            bundleOf(
                "msg" to errorMsg,
                "code" to error.code.toString(),
            ),
        )
        // Banner failures go to the same AdsManager.failureTracker as app-open failures, kept
        // under the AdsManager_Banner key.
        AdsManager.failureTracker.recordFailure(errorMsg, "AdsManager_Banner")
    }

    override fun onAdClicked() {
    }

    override fun onAdImpression() {
    }
}
