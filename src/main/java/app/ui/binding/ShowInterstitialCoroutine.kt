package app.ui.binding

import app.ads.AdsManager
import com.video.compress.and.convert.ui.AudioActivity

/** [kind] 0 shows the audio interstitial; any other value sets the views up again. */
class ShowInterstitialCoroutine(
    val activity: AudioActivity,
    val kind: Int
) {

    /** SuspendAction calls the instance as a function. */
    operator fun invoke() = run()

    fun run() {
        when (kind) {
            0 -> {
                // This call does not suspend; the caller switches to Main before running it.
                AdsManager.showAd(activity, "interAudio", AudioCleanupLambda(activity, 3))
            }
            else -> {
                activity.setupViews()
                // The views are set up first, then AudioRunnable kind 2 runs 200 ms later through
                // the root view's queue.
                activity.binding.root.postDelayed(AudioRunnable(activity, 2), 200L)
            }
        }
    }
}
