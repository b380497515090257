package app.ads3

import android.app.Activity
import app.ads.AdEvent
import app.ads.AdsManager

/**
 * App-open load result handler (the app-open twin of ActionCallback kind 0). loadAd reports true
 * when a request starts (no ad yet: the loading dialog is shown) and true again once the ad is
 * there (it is shown); false, from a refusal, a failure or the timeout, closes the dialog and lets
 * the caller go on.
 */
class AppOpenLoadResult(
    private val manager: AppOpenManager,
    private val event: AdEvent,
    private val activity: Activity,
    private val onComplete: () -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(loaded: Boolean) {
        if (loaded) {
            if (manager.ad == null) {
                AdsManager.showDialog(activity)
            } else {
                manager.showAd(activity, onComplete)
            }
        } else {
            AdsManager.dismissDialog()
            onComplete()
        }
    }
}
