/*
 * Holds the ad state shared by the app's screens and passes each request to a per-format manager
 * for interstitial, native, app-open, banner and rewarded ads. showInterstitialAd checks a fixed
 * series of gates, then either shows an already loaded ad behind the loading dialog or starts a
 * load and hands the rest to ActionCallback. loadNativeAd serves ads from a pool when it can.
 * Otherwise it checks several conditions before building an AdLoader request. The loading dialog,
 * the key whitelist and the weak context are shared by every caller, and loadCoreAsync runs the
 * config load on the IO dispatcher through AdsInitializer.
 */
package app.ads

import app.ads2.AdFailureTracker
import app.ads2.AdsInitializer
import app.ads3.AppOpenManager
import app.ads3.BannerAds
import app.ads3.InterstitialManager
import app.ads3.NativeAdManager
import app.ads3.NativeLoadListener
import app.ads3.RewardedAdController
import app.ads3.ActionCallback
import android.util.Log
import network.NetworkMonitor
import androidx.appcompat.app.AppCompatDialog
import app.loading.DialogFactory
import app.media.LazyValueFunction
import app.ui.binding.LanguageLambda
import app.view.stopShimmer
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.RelativeLayout
import com.applovin.sdk.AppLovinPrivacySettings
import com.facebook.ads.AdSettings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.ads3.NativeLoadFailListener
import com.google.android.ump.ConsentInformation
import com.inmobi.sdk.InMobiSdk
import com.skyline.ads.helper.Core
import com.unity3d.ads.metadata.MetaData
import com.video.compress.and.convert.ui.LanguageActivity
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object AdsManager {

    var initialized = false

    var adsLoading = false

    // Loading dialog
    var loadingDialog: Dialog? = null
    /**
     * The value -1 means no custom layout, and showDialog then uses the factory's default dialog.
     */
    var dialogLayoutRes: Int = -1

    // Key whitelist
    var allowedKeys: ArrayList<String>? = null

    // Context
    var contextRef: WeakReference<Context>? = null

    /**
     * While this or isAdPaused is true, showInterstitialAd runs the callback at once and shows
     * nothing.
     */
    var isAdSuppressed: Boolean = false
    var isAdPaused: Boolean = false
    val core = Core()
    /**
     * Only checked once the native pool is empty, so a pooled ad is still served when this is
     * false.
     */
    var adsEnabled = true
    val networkMonitor = NetworkMonitor()
    /**
     * Computed once, on first access, and kept for the life of the object.
     */
    val appOpenSplashAllowed: Lazy<Boolean> = lazy { LazyValueFunction(7).invoke() as Boolean }

    /**
     * loadNativeAd asks this tracker for both a global failure limit and a no-fill state before it
     * loads.
     */
    val failureTracker = AdFailureTracker()
    val appOpenAds = AppOpenManager()
    val bannerAds = BannerAds()
    val interstitialAds = InterstitialManager()
    val nativeAds = NativeAdManager()
    val rewardedAds = RewardedAdController()

    /**
     * Dismiss errors are swallowed and the field is cleared either way, so the next showDialog can
     * build a new dialog.
     */
    fun dismissDialog() {
        try {
            val dialog = loadingDialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (_: Exception) {
        }

        loadingDialog = null
    }

    fun showDialog(context: Activity) {
        // Only one dialog is held at a time, and this returns early until dismissDialog clears the
        // field, even if that dialog is not showing.
        if (loadingDialog != null) return

        val factory = DialogFactory(context)
        val layoutRes = dialogLayoutRes

        var dialog: Dialog

        if (layoutRes == -1) {
            dialog = factory.createDefaultDialog()
        } else {
            // Tries AppCompatDialog, then a plain Dialog, then the default dialog, so a bad layout
            // id never throws out of here.
            try {
                dialog = AppCompatDialog(context, 0)

                dialog.setCancelable(false)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(layoutRes)

                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            } catch (_: Exception) {
                try {
                    // If factory.context is not an Activity, the cast throws and the inner catch
                    // falls back to the default dialog.
                    dialog = Dialog(factory.context as Activity)
                    dialog.setCancelable(false)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(layoutRes)

                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                } catch (_: Exception) {
                    dialog = factory.createDefaultDialog()
                }
            }
        }

        // The dialog is stored before show runs, so a failed show still leaves it held and blocks
        // later calls until dismissDialog.
        loadingDialog = dialog
        runCatching {
            dialog.show()
        }
    }


    fun preloadAds(context: Context?) {
        if (context == null) return


        // The interstitial preload depends on fastFirstRetry, not on enabled, because the show
        // path only uses a preloaded ad in that mode.
        if (interstitialAds.fastFirstRetry) {
            interstitialAds.loadAd(context, null)

        }

        if (nativeAds.enabled) {
            nativeAds.loadNativeAd(context)
        }

        if (appOpenAds.preloadOnly) {
            appOpenAds.loadAd(context, "appOpen", null)
        }
    }
    /**
     * Each network's consent is set to granted inside its own try. A missing or failing SDK
     * therefore does not stop the others. The callback gets the UMP result last.
     */
    fun applyConsent(
        activity: LanguageActivity,
        onConsent: LanguageLambda,
        consentInformation: ConsentInformation
    ) {
        try {
            AppLovinPrivacySettings.setHasUserConsent(true)
        } catch (_: Throwable) {
        }
        try {
            AdSettings.setDataProcessingOptions(emptyArray<String>(), 0, 0)
        } catch (_: Throwable) {
        }
        try {
            val json: JSONObject =
                JSONObject()
                    .put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
                    .put("gdpr", "1")
            InMobiSdk.updateGDPRConsent(json)
        } catch (_: Throwable) {
        }
        try {
            val metaData: MetaData =
                MetaData(activity)
            metaData.set("gdpr.consent", true)
            metaData.set("privacy.consent", true)
            metaData.commit()
        } catch (_: Throwable) {
        }
        // Runs after every SDK call, whichever of them threw.
        onConsent.invoke(consentInformation.canRequestAds())
    }
    fun logError(exception: Throwable) {
        try {
            Log.e("AdsManager", "Non-fatal error", exception)
        } catch (_: Throwable) {}
    }

    /**
     * A null whitelist refuses every key, so no keyed ad shows before allowedKeys is set.
     */
    fun isKeyAllowed(key: String): Boolean {
        return allowedKeys?.contains(key) == true
    }

    fun isInterstitialReady(): Boolean {
        val ad = interstitialAds



        // Ready only when all four hold. For example, an ad that is loaded while a retry timer is
        // pending counts as not ready.
        return ad.enabled && ad.loadedAd != null && !ad.isLoading && ad.retryTimer == null
    }

    //region Load Core Async
    fun loadCoreAsync(callback: (Any?) -> Unit) {
        // These refs are handed to AdsInitializer so it can write its results into them.
        val configRef = Ref.ObjectRef<Any>()
        val updateRequired = Ref.BooleanRef()

        // The weak reference may be empty or cleared, and then a null context is passed on.
        val context = contextRef?.get()

        // A new scope is made for each call, and the method returns right after launching the job.
        CoroutineScope(Dispatchers.IO).launch(
            block = AdsInitializer(core, context, configRef, updateRequired, callback, null)
        )
    }
    //endregion

    //region Log Event
    fun logEvent(name: String, bundle: Bundle?) {
        try {
            Log.d("AdsManager", "event $name ${bundle ?: ""}")
        } catch (_: Throwable) {
        }
    }
    //endregion

    //region Show Interstitial
    fun showInterstitialAd(context: Activity, key: String, state: AdEvent, onDone: () -> Any?) {
        // Wraps onDone so that every exit path below calls it the same way and drops its result.
        val callback: () -> Unit = { onDone() }

        val interstitial = interstitialAds
        val callerScreens = interstitial.callerScreens

        // Each calling activity class is recorded once, and only when maxCallerScreens is
        // non-zero.
        if (interstitial.maxCallerScreens != 0) {
            val className = context.javaClass.simpleName
            if (!callerScreens.contains(className)) {
                callerScreens.add(className)
            }
        }

        // When the manager is paused and disabled, this call only re-enables it and skips the ad,
        // so a later call can show one.
        if (interstitial.paused && !interstitial.enabled) {
            interstitial.enabled = true
            callback()
            return
        }

        if (!isKeyAllowed(key) || isAdSuppressed || isAdPaused) {
            callback()
            return
        }


        // With maxCallerScreens 2, a third distinct activity resets the list and timer and starts
        // a fresh load. This call shows nothing.
        if (interstitial.maxCallerScreens != 0 && callerScreens.size > interstitial.maxCallerScreens) {
            interstitial.retryTimer?.cancel()
            interstitial.retryTimer = null
            callback()
            // The callback runs before the list is cleared and the new load starts.
            callerScreens.clear()
            interstitial.loadAd(context, null)

            return
        }


        // A pending retry timer means a load is being retried, so this call skips the ad.
        if (interstitial.retryTimer != null) {
            callback()

            return
        }

        if (interstitial.isLoading) {
            callback()

            return
        }

        // In this mode a held ad is shown at once. Without one, this call starts a load and shows
        // nothing.
        if (interstitial.fastFirstRetry) {

            if (interstitial.loadedAd == null) {
                callback()
                callerScreens.clear()
                interstitial.loadAd(context, null)

                return
            }

            // The loading dialog goes up before showAd, which gets the callback to run when it
            // finishes.
            showDialog(context)
            interstitial.showAd(context, state, callback, 700L)

        } else {
            // Without fastFirstRetry every call starts a fresh load and passes the context, state
            // and callback to ActionCallback.
            interstitial.loadAd(context, ActionCallback(0, interstitial, context, state, callback))
        }
    }

    /**
     * A shorthand that always uses AdEvent.SHOWN.
     */
    fun showAd(activity: Activity, action: String, callback: () -> Any?) {
        showInterstitialAd(activity, action, AdEvent.SHOWN, callback)
    }
    //endregion

    fun loadNativeAd(
        context: Activity,
        key: String,
        shimmer: ShimmerFrameLayout,
        container: RelativeLayout,
        setAd: Boolean,
        fetch: Boolean,
        onAdLoaded: (NativeAd?) -> Any?
    ) {
        val manager = nativeAds
        val cacheMap = manager.cache
        val ready = manager.readyAds
        var cachedAd: NativeAd? = null

        if (!isKeyAllowed(key)) {
            onAdLoaded(null)
            shimmer.stopShimmer(false)
            return
        }

        // A non-empty pool is served without any network load. An ad is taken only if fetch is set
        // or this key's last ad is over 120 s old. At 60 s with fetch false, onAdLoaded gets null.
        if (ready.isNotEmpty()) {
            val timestamp = cacheMap[key]
            val expired = timestamp == null || System.currentTimeMillis() - timestamp > 120_000L

            if (fetch || expired) {
                // Takes the oldest pooled ad, at index 0, so the pool is served first in, first
                // out.
                cachedAd = ready.removeAt(0)
            }

            if (cachedAd != null) {
                // Stamps the key with the current time, so a repeat call within 120 s with fetch
                // false gets null.
                cacheMap[key] = System.currentTimeMillis()
                onAdLoaded(cachedAd)
                shimmer.stopShimmer(true)
                // onAdLoaded is called before the ad is put into the container.
                nativeAds.populateNativeAd(context, cachedAd, container, setAd)
            } else {
                onAdLoaded(null)
                shimmer.stopShimmer(false)

            }
            return
        }

        // The checks from here on run only when the pool is empty and in this order. Each failure
        // gives null and stops the shimmer with false.
        if (!adsEnabled) {
            onAdLoaded(null)
            shimmer.stopShimmer(false)

            return
        }

        if (!networkMonitor.isOnline) {
            onAdLoaded(null)
            shimmer.stopShimmer(false)

            return
        }

        if (failureTracker.isLimitReached()) {
            onAdLoaded(null)
            shimmer.stopShimmer(false)


            return
        }

        if (failureTracker.hasNoFill("AdsManager_Native")) {
            onAdLoaded(null)
            shimmer.stopShimmer(false)


            return
        }

        // Counts 0 to 2 still load, while a failCount of 3 or more blocks all further native loads
        // here.
        if (manager.failCount > 2) {
            onAdLoaded(null)
            shimmer.stopShimmer(false)


            return
        }

        if (fetch) {
            // The unit id is trimmed, so one made only of spaces is treated as empty.
            val unitId = manager.nextAdUnitId().trim()

            if (unitId.isEmpty()) {
                onAdLoaded(null)
                shimmer.stopShimmer(false)


                return
            }

            val adRequest = AdRequest.Builder().build()
            val builder = AdLoader.Builder(context, unitId)

            // Results arrive later through these listeners, which get the callback, shimmer and
            // container to finish the job.
            builder.forNativeAd(NativeLoadListener(context, manager, unitId, onAdLoaded, shimmer, container, setAd))
            builder.withAdListener(NativeLoadFailListener(
                manager,
                shimmer,
                onAdLoaded
            ))

            val options = NativeAdOptions.Builder().build()

            builder.withNativeAdOptions(options)

            val adLoader = builder.build()
            adLoader.loadAd(adRequest)
        } else {
            // With fetch false and an empty pool, no load is ever started.
            onAdLoaded(null)
            shimmer.stopShimmer(false)


        }
    }

    fun loadNativeAdWithDefaults(
        activity: Activity,
        adKey: String,
        shimmer: ShimmerFrameLayout,
        container: RelativeLayout,
        callback: (NativeAd?) -> Any?,
        flags: Int = 0
    ) {
        // Bit 0x10 of flags turns off setAd
        loadNativeAd(activity, adKey, shimmer, container, (flags and 0x10) == 0, true, callback)
    }

    //region Names the screens use for the members above
    /** True once HomeActivity has set up the ad machinery (network callback, app-open, config). */
    @set:JvmName("setIsInitialized")
    var isInitialized = false

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** The splash screen's config load; [callback] gets true when an update is required. */
    fun loadCoreAd(callback: (Any?) -> Any?) {
        // Passes the config result straight on to the caller's callback.
        loadCoreAsync { callback(it) }
    }

    /** Loads the ad config again (HomeActivity, when none is held) for [context]'s application. */
    fun fetchAdConfig(context: Context) {
        // An existing live context is kept, and the given one is stored only when the ref is
        // missing or cleared.
        if (contextRef?.get() == null) contextRef = WeakReference(context)
        loadCoreAsync {}
    }

    /** Drops every ad held for later (HomeActivity.onDestroy); the next screens load new ones. */
    fun releaseAds() {
        // Pooled native and banner ads are destroyed before the lists are cleared. The other
        // formats only drop their reference and reset their loading flag, so the next request
        // starts a new load.
        nativeAds.readyAds.forEach { it.destroy() }
        nativeAds.readyAds.clear()
        nativeAds.isLoading = false
        bannerAds.preloadedAds.forEach { it.destroy() }
        bannerAds.preloadedAds.clear()
        interstitialAds.loadedAd = null
        interstitialAds.isLoading = false
        appOpenAds.ad = null
        appOpenAds.loading = false
        rewardedAds.rewardedAd = null
        rewardedAds.isLoading = false
        dismissDialog()
    }
    //endregion
}
