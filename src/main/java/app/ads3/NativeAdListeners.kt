/*
 * Two AdListener subclasses handle failed native ad loads: one for background preloads, one for
 * loads a screen is waiting on. Both raise manager.failCount, log a load_fail event named after
 * the answering network, and record the failure with AdsManager.failureTracker.
 */
package app.ads3

import android.content.Context
import android.os.Bundle
import app.ads.AdsManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import util.ViewUtils

/**
 * Shared by both listeners, so their failure events carry the same msg and code keys.
 */
private fun failureParams(error: LoadAdError): Bundle =
    ViewUtils.toParams(Pair("msg", error.message), Pair("code", error.code.toString()))

/** Failure of a native preload (NativeAdManager.loadNativeAd). */
class NativePreloadFailListener(
    private val manager: NativeAdManager,
    @Suppress("unused") private val context: Context,
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Cleared on failure as on success (AdLoaderListener), so a failed preload does not leave
        // the flag set.
        manager.isLoading = false
        manager.failCount++
        AdsManager.logEvent("load_fail_${ViewUtils.adNetworkName(error)}_native", failureParams(error))
        // A "no fill" message marks the native format as refused, and every failure counts toward
        // the tracker's limit of 10.
        AdsManager.failureTracker.recordFailure(error.message, "AdsManager_Native")
    }
}

/**
 * Failure of a native ad requested by a screen (AdsManager.loadNativeAd): the placeholder goes
 * away and the screen gets null.
 */
class NativeLoadFailListener(
    private val manager: NativeAdManager,
    private val shimmer: ShimmerFrameLayout,
    private val onAdLoaded: (NativeAd?) -> Any?,
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        manager.failCount++
        ViewUtils.stopShimmer(shimmer, false)
        // Null tells the waiting screen that no ad will come.
        onAdLoaded(null)
        AdsManager.logEvent("load_fail_${ViewUtils.adNetworkName(error)}_native", failureParams(error))
        AdsManager.failureTracker.recordFailure(error.message, "AdsManager_Native")
    }
}
