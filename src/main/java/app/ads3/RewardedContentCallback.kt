/*
 * Tracks the full-screen lifecycle of a rewarded ad for RewardedAdController. Dismissal or a
 * failure to show clears the controller's ad and showing flag and reports a result through
 * onResult, and the show is logged with the ad's network.
 */
package app.ads3

import app.media.CallbackDispatcher
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import util.ViewUtils
import app.ads.AdsManager
import kotlin.jvm.internal.Ref

class RewardedContentCallback(
    val manager: RewardedAdController,
    val onResult: (Boolean) -> Any?,
    val rewarded: Ref.BooleanRef
) : FullScreenContentCallback() {

    override fun onAdClicked() {}

    override fun onAdDismissedFullScreenContent() {
        manager.rewardedAd = null
        manager.isShowing = false

        AdsManager.isAdPaused = false

        // rewarded is shared by reference, so its value at dismissal time is what gets reported.
        onResult(rewarded.element)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        onResult(false)

        // The network name is read from rewardedAd, so this logging must come before the ad is
        // cleared below.
        AdsManager.logEvent(
            "show_fail_${RewardedAdController.getAdNetwork(manager.rewardedAd!!)}_reward",
            ViewUtils.toParams(
                Pair("msg", error.message),
                Pair("code", error.code.toString())
            )
        )

        manager.rewardedAd = null
        manager.isShowing = false

        AdsManager.isAdPaused = false
    }

    override fun onAdImpression() {}

    override fun onAdShowedFullScreenContent() {
        AdsManager.logEvent("show_${RewardedAdController.getAdNetwork(manager.rewardedAd!!)}_reward", null)
    }
}
