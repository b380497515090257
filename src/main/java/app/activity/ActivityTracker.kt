package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.AdsManager
import app.ads3.AppOpenManager
import java.lang.ref.WeakReference

/**
 * Keeps AppOpenManager.activityRef on the activity in front, so an app-open ad has an activity to
 * show over when the app comes back to the foreground. The activity is not taken while an ad is on
 * screen, and the reference is dropped when its activity is destroyed.
 */
class ActivityTracker(
    private val manager: AppOpenManager,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Application.ActivityLifecycleCallbacks {

    private fun track(activity: Activity) {
        if (!AdsManager.isAdPaused) manager.activityRef = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) = track(activity)

    override fun onActivityResumed(activity: Activity) = track(activity)

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (manager.activityRef?.get() === activity) manager.activityRef = null
    }
}
