/*
 * Receives the outcome of an interstitial load started by InterstitialManager.loadAd. It writes
 * the result back into that manager, logs it and passes true or false on to the caller's callback.
 */
package app.ads3

import android.content.Context
import app.ads.AdsManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import util.ViewUtils

class InterstitialLoadCallback(
    val manager: InterstitialManager,
    val callback: ((Boolean) -> Any?)?,
    val context: Context
) : InterstitialAdLoadCallback() {

    /**
     * On failure the manager is reset so a later loadAd is not blocked: the ad is cleared,
     * isLoading drops and the recorded caller screens are forgotten.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {

        // Each failure counts toward the limit in loadAd, which refuses to load once failCount
        // exceeds 2, that is after three failures.
        manager.failCount++
        manager.loadedAd = null
        manager.isLoading = false

        AdsManager.isAdPaused = false
        manager.callerScreens.clear()
        // The timer is cancelled and nulled first because startRetryTimer returns early while one
        // is still set.
        manager.retryTimer?.cancel()
        manager.retryTimer = null

        InterstitialManager.startRetryTimer(manager, context)

        AdsManager.logEvent(
            "load_fail_${ViewUtils.adNetworkName(error)}_inter",
            ViewUtils.toParams(
                Pair("msg", error.message),
                Pair("code", error.code.toString())
            )
        )

        // Uses the same tag that loadAd checks with hasNoFill.
        AdsManager.failureTracker.recordFailure(error.message, "AdsManager_Interstitial")

        callback?.invoke(false)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        manager.loadedAd = ad
        manager.isLoading = false

        AdsManager.logEvent("load_${InterstitialManager.getAdNetwork(ad)}_inter", null)

        // With an ActionCallback of kind 0, loadedAd is already set here, so true leads to the ad
        // being shown.
        callback?.invoke(true)
    }
}
