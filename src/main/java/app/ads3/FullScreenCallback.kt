/*
 * Receives full-screen show events for both app-open and interstitial ads and picks the branch by
 * kind. The first public constructor sets kind 0 with an AppOpenManager and a dialog holder; the
 * second sets kind 1 with an InterstitialManager and an AdEvent. target and payload are cast back
 * according to kind, and the private constructor keeps each pair consistent. For app-open ads, a
 * black full-screen dialog is shown behind the ad on display and dismissed on close, after which
 * the cached ad is cleared and a reload is scheduled.
 */
package app.ads3

import androidx.core.os.bundleOf
import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.AdEvent
import app.ads.AdsManager
import androidx.appcompat.app.AppCompatDialog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.io.Serializable
import kotlin.jvm.internal.Ref

class FullScreenCallback private constructor(
    val target: Any,
    val payload: Serializable,
    val callback: () -> Unit,
    val activity: Activity,
    val kind: Int,
) : FullScreenContentCallback() {

    /**
     * Used by AppOpenManager.showAd with an empty holder, which onAdShowedFullScreenContent fills.
     */
    constructor(
        manager: AppOpenManager,
        dialogRef: Ref.ObjectRef<Any?>,
        callback: () -> Unit,
        activity: Activity,
    ) : this(manager, dialogRef, callback, activity, 0)

    /**
     * Paired with an AdEvent that decides whether dismissal and show failure run callback.
     */
    constructor(
        event: AdEvent,
        callback: () -> Unit,
        activity: Activity,
        manager: InterstitialManager,
    ) : this(manager, event, callback, activity, 1)

    override fun onAdDismissedFullScreenContent() {
        // Any kind other than 0 is handled as an interstitial.
        when (kind) {
            0 -> {
                val manager = target as AppOpenManager
                manager.ad = null
                manager.loading = false
                AdsManager.isAdPaused = false
                AdsManager.isAdSuppressed = true
                // Removing the task before posting leaves at most one reloadTask pending; with the
                // default 8 seconds it runs 8000 ms later.
                manager.mainHandler.removeCallbacks(manager.reloadTask)
                val delay = manager.reloadDelaySeconds
                manager.mainHandler.postDelayed(manager.reloadTask, delay * 1000L)

                @Suppress("UNCHECKED_CAST")
                val dialogRef = payload as Ref.ObjectRef<Any?>
                // The dismiss is wrapped so that a failure there still lets the holder be cleared
                // and callback run.
                runCatching {
                    val dialog = dialogRef.element
                    if (dialog != null && (dialog as Dialog).isShowing) {
                        dialog.dismiss()
                    }
                }
                dialogRef.element = null
                callback()
            }
            else -> {
                val manager = target as InterstitialManager
                val event = payload as AdEvent
                manager.loadedAd = null
                manager.isLoading = false
                AdsManager.isAdPaused = false
                // After an interstitial closes, the caller list is cleared and a retry timer is
                // started; callback runs only for the DISMISS event.
                manager.callerScreens.clear()
                InterstitialManager.startRetryTimer(manager, activity)
                if (event == AdEvent.DISMISS) {
                    callback()
                    AdsManager.dismissDialog()
                }
                if (manager.enabled) manager.isReady = false
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (kind) {
            0 -> {
                val manager = target as AppOpenManager
                val errorMsg = error.message
                // The network name is read from manager.ad before ad is set to null below, so this
                // logging must come first, and ad must still be set when this fires.
                AdsManager.logEvent(
                    "show_fail_${AppOpenManager.adNetworkName(manager.ad!!)}_app_open",
                    bundleOf(
                        "msg" to errorMsg,
                        "code" to error.code.toString(),
                    ),
                )

                manager.ad = null
                manager.loading = false
                AdsManager.isAdPaused = false
                // The first show failure, like the first load failure and the first show, sets
                // enabledFlag and may start a preload when splash app-open ads are allowed; later
                // events skip this step.
                if (!manager.enabledFlag) {
                    manager.enabledFlag = true
                    if (AdsManager.appOpenSplashAllowed.value) {
                        AdsManager.preloadAds(activity)
                    }
                }

                AdsManager.dismissDialog()
                callback()
            }
            else -> {
                val manager = target as InterstitialManager
                val event = payload as AdEvent
                val errorMsg = error.message
                // For interstitials, callback runs before logging and only for DISMISS, and
                // loadedAd is read before it is cleared.
                if (event == AdEvent.DISMISS) {
                    callback()
                    AdsManager.dismissDialog()
                }

                AdsManager.logEvent(
                    "show_fail_${InterstitialManager.getAdNetwork(manager.loadedAd!!)}_inter",
                    bundleOf(
                        "msg" to errorMsg,
                        "code" to error.code.toString(),
                    ),
                )

                manager.loadedAd = null
                manager.isLoading = false
                AdsManager.isAdPaused = false
                manager.callerScreens.clear()
                InterstitialManager.startRetryTimer(manager, activity)
            }
        }
    }

    override fun onAdImpression() {
    }

    override fun onAdClicked() {
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                val manager = target as AppOpenManager
                if (!manager.enabledFlag) {
                    manager.enabledFlag = true
                    if (AdsManager.appOpenSplashAllowed.value) {
                        AdsManager.preloadAds(activity)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val dialogRef = payload as Ref.ObjectRef<Any?>

                // Full-screen black backdrop shown behind the ad
                val transparentRoot = FrameLayout(activity).apply {
                    setBackgroundColor(android.graphics.Color.BLACK)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
                }

                // Each attempt falls back to a simpler dialog: the themed AppCompatDialog, then a
                // themed Dialog, then a default Dialog. If all three throw, dialog is null.
                val dialog: Dialog? = try {
                    AppCompatDialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                        .apply { setContentView(transparentRoot) }
                } catch (_: Exception) {
                    try {
                        Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                            .apply { setContentView(transparentRoot) }
                    } catch (_: Exception) {
                        try {
                            Dialog(activity).apply { setContentView(transparentRoot) }
                        } catch (_: Exception) {
                            null
                        }
                    }
                }

                // Errors from show() are ignored, and the holder gets the dialog even if it was
                // not shown, so dismissal checks isShowing.
                runCatching { dialog?.show() }
                dialogRef.element = dialog

                AdsManager.dismissDialog()
                AdsManager.logEvent(
                    "show_${AppOpenManager.adNetworkName(manager.ad!!)}_app_open",
                    null,
                )
                // isAdPaused stays true while the ad is on screen; the dismiss or failure branch
                // resets it.
                AdsManager.isAdPaused = true
            }
            else -> {
                val manager = target as InterstitialManager
                // Showing an interstitial only logs the show event with its network name.
                AdsManager.logEvent(
                    "show_${InterstitialManager.getAdNetwork(manager.loadedAd!!)}_inter",
                    null,
                )
            }
        }
    }
}
