/*
 * Handles taps on the reward dialog's controls: modes 0 and 1 only dismiss it, and any other mode
 * starts the rewarded-ad flow. That flow checks connectivity, locks the controls behind a progress
 * indicator, then either shows the ad the loader already holds or runs a guarded fresh load
 * through RewardedAd.load with a 40-second main-thread timeout. Once the controls are locked, each
 * refusal reports false to the CallbackDispatcher or RewardCallback built here. The loader's
 * rewardedAd, isLoading and adUnitIndex are shared state read and changed along the way.
 */
package app.review

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads.AdsManager
import app.ads3.RewardCallback
import app.ads3.RewardedLoadCallback
import app.image.UiUtils
import app.media.CallbackDispatcher
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.video.compress.and.convert.R
import kotlin.jvm.internal.Ref

class DialogButtonAction(
    private val dialog: RewardDialog,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.dismiss()
            }

            else -> {
                val context = dialog.activityContext
                val helper = AdsManager.networkMonitor
                // When offline, only a toast is shown and the method returns before any control is
                // locked, so the dialog stays usable.
                if (!helper.isOnline) {
                    UiUtils.showToast(context, R.string.ad_loading)
                    return
                }
                // The non-null assertion relies on onCreate assigning binding before it registers
                // this action on any button.
                val binding = dialog.binding!!
                // The controls are faded and disabled so that no further taps arrive while an ad
                // is loading or showing.
                binding.btnWatch.animate().alpha(0f).start()
                binding.btnLater.animate().alpha(0f).start()
                binding.ivClose.animate().alpha(.5f).start()

                binding.progressIndicator.show()
                binding.ivClose.isEnabled = false
                binding.btnWatch.isEnabled = false
                binding.btnLater.isEnabled = false

                val activity = context as Activity
                val callback = CallbackDispatcher(dialog, 16)
                val loader = AdsManager.rewardedAds
                // If the rewardSetTheme key is not allowed or ads are off, the callback gets false
                // at once and no load is attempted.
                if (!AdsManager.isKeyAllowed("rewardSetTheme")) {
                    callback.invoke(false)
                } else if (!AdsManager.adsEnabled) {
                    callback.invoke(false)
                } else {
                    val rewardedAd = loader.rewardedAd
                    if (rewardedAd == null) {
                        // No ad cached yet: load one, then continue in onLoaded
                        val onLoaded = RewardCallback(loader, activity, callback, 0)
                        val adUnitIds = loader.adUnitIds
                        // Each guard in this chain ends with onLoaded(false): no SDK init,
                        // offline, a load already running, the failure limit reached, a recorded
                        // no-fill, or three or more failed attempts (failedAttempts > 2).
                        if (loader.rewardedAd != null) {
                            onLoaded.invoke(true)
                        } else if (!AdsManager.isInitialized) {
                            onLoaded.invoke(false)
                        } else if (!helper.isOnline) {
                            onLoaded.invoke(false)
                        } else if (loader.isLoading) {
                            onLoaded.invoke(false)
                        } else {
                            val limiter = AdsManager.failureTracker
                            if (limiter.isLimitReached()) {
                                onLoaded.invoke(false)
                            } else if (limiter.hasNoFill("AdsManager_Reward")) {
                                onLoaded.invoke(false)
                            } else if (loader.failedAttempts > 2) {
                                onLoaded.invoke(false)
                            } else {
                                // Rotate through the configured ad unit ids, else use the single one
                                val adUnitId = if (loader.adUnitId.length == 0 && adUnitIds.isEmpty()) {
                                    ""
                                } else if (!adUnitIds.isEmpty()) {
                                    // The index is incremented before use and wraps to 0. For
                                    // example, with 3 ids and an index of 2, it becomes 3, resets
                                    // to 0, and ids[0] is used.
                                    if (++loader.adUnitIndex >= adUnitIds.size) {
                                        loader.adUnitIndex = 0
                                    }
                                    adUnitIds[loader.adUnitIndex]!!
                                } else {
                                    loader.adUnitId
                                }
                                val trimmedId = adUnitId.trim()
                                // An empty or whitespace-only id ends the attempt with false. This
                                // includes the case where neither a single id nor a list is
                                // configured.
                                if (trimmedId.length == 0) {
                                    onLoaded.invoke(false)
                                } else {
                                    // This is set before the load starts, so a repeat tap hits the
                                    // isLoading guard above.
                                    loader.isLoading = true
                                    val timedOut = Ref.BooleanRef()
                                    val handler = Handler(Looper.getMainLooper())
                                    // After 40000 ms the timeout marks timedOut and reports false.
                                    // The handler, runnable and flag are passed to the load
                                    // callback so it shares this timeout state.
                                    val timeout = Runnable { timedOut.element = true; onLoaded.invoke(false) }
                                    handler.postDelayed(timeout, 40000L)
                                    val request = AdRequest.Builder().build()
                                    RewardedAd.load(
                                        activity,
                                        trimmedId,
                                        request,
                                        RewardedLoadCallback(loader, handler, timeout, timedOut, onLoaded)
                                    )
                                }
                            }
                        }
                    } else {
                        // An ad is already held, so it is shown straight away with the same
                        // callback.
                        loader.show(activity, true, callback)
                    }
                }
            }
        }
    }
}
