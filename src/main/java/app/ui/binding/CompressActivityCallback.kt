/*
 * Routes a result from the compress screen by kind. A single Media goes through the "interPlay" ad
 * before MediaSelectAction 6 runs. A list of strings stamps AppState.lastTimestamp and is then
 * prepared in a coroutine tied to the activity's lifecycle.
 */
package app.ui.binding

import androidx.lifecycle.lifecycleScope
import app.ads.AdsManager
import app.job.AppState
import app.media.MediaSelectAction
import ads.scar.LoadingDialog
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.ui.CompressActivity
import kotlinx.coroutines.launch

/**
 * value must be a Media for kind 0 and a List for any other kind; the wrong type throws
 * ClassCastException.
 */
class CompressActivityCallback(private val activity: CompressActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val m = value as Media
                AdsManager.showAd(activity, "interPlay", MediaSelectAction(6, activity, m))
            }
            else -> {
                val list = value as List<*>
                AppState.lastTimestamp = System.currentTimeMillis()
                // A loading dialog is set only when the interstitial is not ready or the
                // "interCompress" key is not allowed; otherwise the ad covers the wait.
                if (!AdsManager.isInterstitialReady() || !AdsManager.isKeyAllowed("interCompress")) {
                    activity.loadingDialog = LoadingDialog(activity, R.string.processing_media)
                }
                activity.lifecycleScope.launch { prepareAndShowResult(list as List<String>, activity) }
            }
        }
    }
}
