/*
 * Holds the state of one interstitial slot. loadAd runs a chain of guards, picks an ad unit and
 * starts a load whose result InterstitialLoadCallback writes back into loadedAd, isLoading and
 * failCount. showAd attaches the show callbacks to the loaded ad. The companion starts the retry
 * timer after failures and maps an ad's mediation adapter to a short network name used in event
 * names.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import app.ads.AdEvent
import app.ads.AdsManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialManager {

    var adUnitId = ""

    var isLoading = false

    /**
     * Set on a successful load and cleared on failure; showAd requires it to be non-null.
     */
    var loadedAd: InterstitialAd? = null

    /**
     * Non-null while a retry countdown exists; startRetryTimer does nothing in that case.
     */
    var retryTimer: CountDownTimer? = null

    var fastFirstRetry = true

    var isReady = false

    var enabled = true

    var paused = false

    var retryDelaySeconds = 25

    var failCount: Int = 0

    var maxCallerScreens: Int = 0

    var rotationIndex = 0

    val adUnitIds = ArrayList<String>()

    val callerScreens = ArrayList<Any>()

    /**
     * Precondition: loadedAd is set, or the !! throws. The content callback is attached before the
     * task is posted, so it is in place when the task runs; even with delayMillis 0 the task runs
     * on a later pass of the main looper.
     */
    fun showAd(activity: Activity, event: AdEvent, onComplete: () -> Unit, delayMillis: Long) {
        val ad = loadedAd!!
        ad.fullScreenContentCallback = FullScreenCallback(event, onComplete, activity, this)

        Handler(activity.mainLooper).postDelayed(
            DelayedTask(4, event, onComplete, activity, this),
            delayMillis
        )
    }

    /**
     * Every refusal reports false. True is reported at once when an ad is already loaded, and
     * again when a load starts, after which the load callback reports the real outcome.
     */
    fun loadAd(context: Context, callback: ActionCallback?) {
        if (loadedAd != null) {
            callback?.invoke(true)
            return
        }
        if (!AdsManager.adsEnabled) {
            callback?.invoke(false)
            return
        }
        val helper = AdsManager.networkMonitor
        if (!helper.isOnline) {
            callback?.invoke(false)
            return
        }
        if (isLoading) {
            callback?.invoke(false)
            return
        }
        val limiter = AdsManager.failureTracker
        if (limiter.isLimitReached()) {
            callback?.invoke(false)
            return
        }
        if (limiter.hasNoFill("AdsManager_Interstitial")) {
            callback?.invoke(false)
            return
        }
        if (this.failCount > 2) {
            callback?.invoke(false)
            return
        }

        val selectedAdUnitId = (
            when {
                this.adUnitId.isEmpty() && this.adUnitIds.isEmpty() -> ""
                this.adUnitIds.isNotEmpty() -> {
                    // The index advances before use, so with three ids and rotationIndex 0 the
                    // picks go 1, 2, 0, 1. With one id it wraps straight back to 0.
                    this.rotationIndex++
                    if (this.rotationIndex >= this.adUnitIds.size) {
                        this.rotationIndex = 0
                    }
                    this.adUnitIds[this.rotationIndex]
                }
                else -> this.adUnitId
            }
        ).trim()

        if (selectedAdUnitId.isEmpty()) {
            callback?.invoke(false)
            return
        }

        // Set before the request so a second call made during the load is refused by the isLoading
        // guard.
        isLoading = true
        callback?.invoke(true)

        InterstitialAd.load(
            context,
            selectedAdUnitId,
            AdRequest.Builder().build(),
            InterstitialLoadCallback(this, callback, context)
        )
    }

    companion object {

        @JvmStatic
        fun startRetryTimer(manager: InterstitialManager, context: Context) {
            if (manager.retryTimer != null) return

            // With fastFirstRetry the delay is 5000 ms; otherwise it is retryDelaySeconds in ms,
            // 25000 for the default 25.
            val retryDelayMs = (manager.retryDelaySeconds * 1000L).let {
                if (manager.fastFirstRetry) 5_000L else it
            }

            manager.retryTimer = InterstitialRetryTimer(
                (manager.retryDelaySeconds * 1000L),
                manager,
                context,
                retryDelayMs
            ).start()
        }

        @JvmStatic
        fun getAdNetwork(ad: InterstitialAd): String {
            return when {
                // The first matching name wins, and a null adapter name matches nothing, giving
                // google.
                ad.responseInfo.mediationAdapterClassName?.contains("unity", ignoreCase = true) == true -> "unity"
                ad.responseInfo.mediationAdapterClassName?.contains("inmobi", ignoreCase = true) == true -> "inmobi"
                ad.responseInfo.mediationAdapterClassName?.contains("facebook", ignoreCase = true) == true -> "facebook"
                ad.responseInfo.mediationAdapterClassName?.contains("applovin", ignoreCase = true) == true -> "applovin"
                else -> "google"
            }
        }
    }
}
