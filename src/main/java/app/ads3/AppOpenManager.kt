/*
 * Loads and shows app-open ads, holding the one cached ad and the load state that the load and
 * full-screen callbacks update. register hooks up the activity and process lifecycle observers. A
 * show request goes through tryShowAd, which either shows the cached ad or calls loadAd with an
 * AppOpenLoadResult that continues after loading. loadAd passes a series of gates, picks an ad
 * unit, arms a 10-second fallback and passes shared Ref holders to AppOpenLoadCallback; after
 * display, FullScreenCallback clears the ad and schedules reloadTask on mainHandler.
 */
package app.ads3

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.activity.ActivityTracker
import app.ads.AdEvent
import app.ads.AdsManager
import app.lifecycle.ForegroundObserver
import app.runnable.ReloadRunnable
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class AppOpenManager {

    var ad: AppOpenAd? = null
    /**
     * Set at the start of a load and cleared by AppOpenLoadCallback or FullScreenCallback; while
     * it is set, loadAd and tryShowAd refuse to start another load.
     */
    var loading = false
    var activityRef: WeakReference<Activity>? = null
    val mainHandler = Handler(Looper.getMainLooper())
    var rotationIndex = 0
    var adUnitId = ""
    val adUnitIds = ArrayList<String>()
    var excludedActivities: List<String>? = null
    var preloadOnly = false
    var enabledFlag = false
    /**
     * Raised on each failed load; loadAd stops once the count is above 2, and the preload-only
     * path in tryShowAd stops once it reaches 2.
     */
    var failureCount = 0
    var reloadDelaySeconds = 8
    val reloadTask = ReloadRunnable(15)
    var retryScheduled = false

    val lifecycleObserver = ForegroundObserver(this, 1)
    val activityCallbacks = ActivityTracker(this, 2)

    fun register(application: Application) {
        if (excludedActivities == null) excludedActivities = emptyList()
        application.registerActivityLifecycleCallbacks(activityCallbacks)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * The checks run in order and each early return leaves state untouched, so a cached ad reports
     * true even when ads are disabled or the device is offline; every other gate reports false.
     */
    fun loadAd(context: Context, placementKey: String, onResult: ((Boolean) -> Unit)?) {
        if (ad != null) {
            onResult?.invoke(true)
            return
        }
        if (!AdsManager.adsEnabled) {
            onResult?.invoke(false)
            return
        }
        if (!AdsManager.networkMonitor.isOnline) {
            onResult?.invoke(false)
            return
        }
        if (AdsManager.failureTracker.isLimitReached()) {
            onResult?.invoke(false)
            return
        }
        if (AdsManager.failureTracker.hasNoFill("AdsManager_App_Open")) {
            onResult?.invoke(false)
            return
        }
        if (loading) {
            onResult?.invoke(false)
            return
        }
        if (failureCount > 2) {
            onResult?.invoke(false)
            return
        }
        if (!AdsManager.isKeyAllowed(placementKey)) {
            onResult?.invoke(false)
            return
        }

        var unitId = ""
        if (adUnitId.length != 0 || adUnitIds.isNotEmpty()) {
            if (adUnitIds.isNotEmpty()) {
                // The index advances before it is read and wraps to 0: with three ids and
                // rotationIndex 0, loads use index 1, then 2, then 0.
                rotationIndex = (rotationIndex + 1).let { if (it >= adUnitIds.size) 0 else it }
                unitId = adUnitIds[rotationIndex]
            } else {
                unitId = adUnitId
            }
        }
        val trimmedId = unitId.trim()
        // A blank or whitespace-only id, which includes having neither adUnitId nor adUnitIds set,
        // ends the call with false before loading is set.
        if (trimmedId.length == 0) {
            onResult?.invoke(false)
            return
        }

        var timeoutHandler: android.os.Handler? = null
        var timeoutRunnable: Runnable? = null
        val callbackInvoked = Ref.BooleanRef()

        loading = true
        val request = AdRequest.Builder().build()

        // With a callback, true is reported as soon as the load starts, and the runnable reports
        // false once if no result arrives within 10 seconds; the Ref holders let
        // AppOpenLoadCallback cancel it.
        if (onResult != null) {
            onResult.invoke(true)
            timeoutHandler = android.os.Handler(android.os.Looper.getMainLooper())
            // Fallback fired if the ad hasn't loaded within 10 seconds
            timeoutRunnable = Runnable {
                if (!callbackInvoked.element) {
                    callbackInvoked.element = true
                    onResult.invoke(false)
                }
            }
            timeoutHandler.postDelayed(timeoutRunnable!!, 10_000)
        }

        AppOpenAd.load(context, trimmedId, request, AppOpenLoadCallback(
            manager = this,
            timeoutHandler = Ref.ObjectRef<Any?>().apply { element = timeoutHandler },
            timeoutRunnable = Ref.ObjectRef<Any?>().apply { element = timeoutRunnable },
            callbackInvoked = callbackInvoked,
            onResult = onResult,
            context = context
        ))
    }

    fun showAd(activity: Activity, onDismiss: () -> Unit) {
        // If the process is below STARTED, onDismiss runs at once and nothing is shown; otherwise
        // ad must be non-null, because it is dereferenced with !!.
        if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            AdsManager.dismissDialog()
            onDismiss()
            return
        }
        // Starts empty; FullScreenCallback stores the backdrop dialog here when the ad shows and
        // dismisses it when the ad closes.
        val dialogRef = Ref.ObjectRef<Any?>()
        ad!!.setFullScreenContentCallback(FullScreenCallback(this, dialogRef, onDismiss, activity))
        ad!!.show(activity)
    }

    companion object {
        @JvmStatic
        fun adNetworkName(ad: AppOpenAd): String {
            val adapter = ad.responseInfo.mediationAdapterClassName ?: "google"
            if (adapter.contains("unity", true)) return "unity"
            if (adapter.contains("inmobi", true)) return "inmobi"
            if (adapter.contains("facebook", true)) return "facebook"
            if (adapter.contains("applovin", true)) return "applovin"
            return "google"
        }
    }

    fun tryShowAd(activity: Activity, placementKey: String, event: AdEvent, onComplete: () -> Unit) {
        if (AdsManager.isAdPaused) { onComplete(); return }
        // Setting the flag skips exactly one call: that call completes without an ad and resets
        // the flag.
        if (AdsManager.initialized) { onComplete(); AdsManager.initialized = false; return }
        val excluded = excludedActivities
        if (excluded != null && excluded.contains(activity::class.java.simpleName)) { onComplete(); return }
        if (loading) { onComplete(); return }

        // In preload-only mode, a missing ad starts a load only when online and with fewer than 2
        // failures. Otherwise every call goes through loadAd, which reports true at once if an ad
        // is cached.
        if (preloadOnly) {
            val cached = ad
            if (cached != null) {
                showAd(activity, onComplete)
            } else {
                if (AdsManager.networkMonitor.isOnline && failureCount < 2) {
                    loadAd(activity, placementKey, AppOpenLoadResult(this, event, activity, onComplete))
                } else {
                    onComplete()
                }
            }
        } else {
            loadAd(activity, placementKey, AppOpenLoadResult(this, event, activity, onComplete))
        }
    }

    // The same members under the names the screens use.
    fun attach(application: Application) = register(application)

    fun show(activity: Activity, placementKey: String, event: AdEvent, onComplete: () -> Any?) =
        tryShowAd(activity, placementKey, event) { onComplete() }

    var currentActivity: Activity?
        get() = activityRef?.get()
        set(value) {
            activityRef = value?.let { WeakReference(it) }
        }
}
