package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdEvent
import app.ads3.AppOpenManager

/**
 * Observes the whole process (ProcessLifecycleOwner): each time the app comes to the foreground,
 * the "appOpen" ad is offered over the activity in front.
 */
class ForegroundObserver(
    private val manager: AppOpenManager,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        val activity = manager.activityRef?.get() ?: return
        manager.tryShowAd(activity, "appOpen", AdEvent.SHOWN) {}
    }
}
