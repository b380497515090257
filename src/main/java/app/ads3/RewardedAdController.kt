package app.ads3

import com.google.android.gms.ads.OnUserEarnedRewardListener
import app.media.CallbackDispatcher
import app.ads.AdsManager
import app.text.StringUtils
import util.ViewUtils
import app.util.KeyValue
import com.google.android.gms.ads.rewarded.RewardedAd
import android.app.Activity
import kotlin.jvm.internal.Ref

class RewardedAdController {

    var rewardedAd: RewardedAd? = null

    var retryCount = 0

    /** Failed loads; more than 2 stop rewarded loading. */
    var failedAttempts = 0

    var isShowing = false

    var adUnitId: String = ""

    val callbacks = ArrayList<Any?>()

    fun showAd(
        activity: Activity,
        isPremium: Boolean,
        onResult: (Boolean) -> Any?,
    ) {
        // Reports false and shows nothing unless isPremium is true and an ad is loaded.
        if (!isPremium || this.rewardedAd == null) {
            onResult.invoke(false)
            return
        }
        // The same flag object goes to both callbacks below, so they share one state.
        val flag = Ref.BooleanRef()
        this.rewardedAd!!.fullScreenContentCallback = RewardedContentCallback(this, onResult, flag)
        // The paused flag is set before showing, so it is already true when the show call runs.
        AdsManager.isAdPaused = true
        this.rewardedAd!!.show(
            activity,
            OnUserEarnedRewardListener { flag.element = true },
        )
        ViewUtils.applyTransition(activity, KeyValue(0, android.R.anim.fade_out))
    }

    companion object {
        @JvmStatic
        fun getAdNetwork(rewardedAd: RewardedAd): String {
            // Falls back to "google" when the ad names no mediation adapter.
            val adapterName = rewardedAd.responseInfo.mediationAdapterClassName ?: "google"
            // Checked in this order, so a name with several keywords maps to the first match, and
            // any other name maps to "google".
            val adNetwork =
                if (StringUtils.contains(adapterName, "unity", true)) {
                    "unity"
                } else {
                    if (StringUtils.contains(adapterName, "inmobi", true)) {
                        "inmobi"
                    } else {
                        if (StringUtils.contains(adapterName, "facebook", true)) {
                            "facebook"
                        } else {
                            if (StringUtils.contains(adapterName, "applovin", true)) "applovin" else "google"
                        }
                    }
                }
            return adNetwork
        }
    }

    /** Ad unit ids to rotate through; a non-empty list takes precedence over [adUnitId]. */
    val adUnitIds = ArrayList<String>()

    /** Rotation index into [adUnitIds], advanced before use. */
    var adUnitIndex = 0

    /** True while a load runs (DialogButtonAction sets it, RewardCallback clears it). */
    var isLoading = false

    fun show(activity: Activity, isPremium: Boolean, onResult: (Boolean) -> Any?) =
        showAd(activity, isPremium, onResult)
}
