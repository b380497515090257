package app.ads3

import android.content.Context
import android.os.CountDownTimer

/**
 * Cool-down between interstitials (InterstitialManager.retryTimer): while it runs, no interstitial
 * is shown. When it ends the timer is cleared and the next interstitial is preloaded.
 */
class InterstitialRetryTimer(
    private val intervalMillis: Long,
    private val manager: InterstitialManager,
    private val context: Context,
    durationMillis: Long,
) : CountDownTimer(durationMillis, intervalMillis) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        manager.retryTimer = null
        manager.loadAd(context, null)
    }
}
