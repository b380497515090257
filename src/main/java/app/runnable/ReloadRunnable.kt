package app.runnable

import app.ads.AdsManager

/**
 * End of the pause after an app-open ad (AppOpenManager.reloadTask, posted reloadDelaySeconds
 * after the ad closed): interstitials may be shown again.
 */
class ReloadRunnable(@Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {

    override fun run() {
        AdsManager.isAdSuppressed = false
    }
}
