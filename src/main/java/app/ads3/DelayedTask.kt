package app.ads3

import android.app.Activity
import app.ads.AdEvent
import app.ads.AdsManager

/**
 * The interstitial show step that InterstitialManager.showAd posts after the loading dialog has
 * been up for a moment. With [AdEvent.SHOWN] the caller goes on as soon as the ad is shown; with
 * [AdEvent.DISMISS], FullScreenCallback lets it go on when the ad closes. A finishing activity
 * shows nothing and just goes on.
 */
class DelayedTask(
    private val kind: Int,
    private val event: AdEvent,
    private val onComplete: () -> Unit,
    private val activity: Activity,
    private val manager: InterstitialManager,
) : Runnable {

    override fun run() {
        val ad = manager.loadedAd
        if (ad == null || activity.isFinishing || activity.isDestroyed) {
            AdsManager.dismissDialog()
            onComplete()
            return
        }
        AdsManager.isAdPaused = true
        ad.show(activity)
        if (event == AdEvent.SHOWN) {
            onComplete()
            AdsManager.dismissDialog()
        }
    }
}
