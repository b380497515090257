/*
 * Receives the result of a rewarded ad load. Both outcomes cancel the pending timeout task, update
 * the controller and log an event. They report through onResult unless completed is already set.
 */
package app.ads3

import android.os.Handler
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import app.ads.AdsManager
import util.ViewUtils
import kotlin.jvm.internal.Ref

class RewardedLoadCallback(
    val manager: RewardedAdController,
    val timeoutHandler: Handler,
    val timeoutTask: Runnable,
    val completed: Ref.BooleanRef,
    val onResult: (Boolean) -> Any?
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        manager.failedAttempts++
        timeoutHandler.removeCallbacks(timeoutTask)
        manager.rewardedAd = null
        manager.isShowing = false

        AdsManager.isAdPaused = false

        // completed is a shared flag; when it is already true, onResult is skipped so the caller
        // hears only one result.
        if (!completed.element) {
            onResult(false)
        }

        AdsManager.logEvent(
            "load_fail_${ViewUtils.adNetworkName(error)}_reward",
            ViewUtils.toParams(
                Pair("msg", error.message),
                Pair("code", error.code.toString())
            )
        )

        AdsManager.failureTracker.recordFailure(error.message, "AdsManager_Reward")
    }

    override fun onAdLoaded(ad: RewardedAd) {
        timeoutHandler.removeCallbacks(timeoutTask)
        AdsManager.logEvent("load_${RewardedAdController.getAdNetwork(ad)}_reward", null)

        manager.isShowing = false
        // The ad is stored before onResult runs, so the caller can use rewardedAd straight away.
        manager.rewardedAd = ad

        if (!completed.element) {
            onResult(true)
        }
    }
}
