/*
 * Handles the result of an app-open ad load that AppOpenManager.loadAd starts, storing the ad on
 * the manager or counting the failure. The timeout handler, the timeout runnable and the
 * callbackInvoked flag are shared with loadAd through Ref holders. Either outcome first cancels
 * the pending 10-second fallback, then reports to onResult only if that fallback has not already
 * fired.
 */
package app.ads3

import androidx.core.os.bundleOf
import android.content.Context
import android.os.Handler
import app.ads.AdsManager
import util.ViewUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.jvm.internal.Ref

class AppOpenLoadCallback(
    val manager: AppOpenManager,
    val timeoutHandler: Ref.ObjectRef<Any?>,
    val timeoutRunnable: Ref.ObjectRef<Any?>,
    val callbackInvoked: Ref.BooleanRef,
    val onResult: ((Boolean) -> Unit)?,
    val context: Context,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        // Cancel timeout if it was running
        timeoutHandler.element?.let { handler ->
            timeoutRunnable.element?.let { runnable ->
                (handler as Handler).removeCallbacks(runnable as Runnable)
            }
        }

        manager.ad = appOpenAd
        manager.loading = false
        // Only the timeout runnable sets callbackInvoked, so a load that finishes after the
        // fallback reported false is not reported again, but the ad is still kept.
        if (!callbackInvoked.element) {
            onResult?.invoke(true)
        }

        AdsManager.logEvent(
            "load_${AppOpenManager.adNetworkName(appOpenAd)}_app_open",
            null,
        )
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // loadAd refuses new loads once failureCount exceeds 2, so the third failure counted here
        // blocks further loads.
        manager.failureCount++
        manager.ad = null
        manager.loading = false
        AdsManager.isAdPaused = false

        // Cancel timeout if it was running
        timeoutHandler.element?.let { handler ->
            timeoutRunnable.element?.let { runnable ->
                (handler as Handler).removeCallbacks(runnable as Runnable)
            }
        }

        val errorMsg = error.message
        AdsManager.logEvent(
            "load_fail_${ViewUtils.adNetworkName(error)}_app_open",
            bundleOf(
                "msg" to errorMsg,
                "code" to error.code.toString(),
            ),
        )

        AdsManager.failureTracker.recordFailure(errorMsg, "AdsManager_App_Open")
        if (!manager.enabledFlag) {
            manager.enabledFlag = true
            if (AdsManager.appOpenSplashAllowed.value) {
                AdsManager.preloadAds(context)
            }
        }
        if (!callbackInvoked.element) {
            onResult?.invoke(false)
        }
    }
}
