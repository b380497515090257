/*
 * Serves as a one-argument callback for AudioActivity, where the opcode picks both the branch and
 * how param is cast. A Media starts the interPlay ad flow, and a list of paths launches task
 * building. A string resource id is either compared with the first queued task's extension or used
 * to label the next button. Opcode 1 returns a Boolean; every other branch returns Unit.
 */
package app.ui.binding

import androidx.lifecycle.lifecycleScope
import app.ads.AdsManager
import ads.scar.LoadingDialog
import app.job.AppState
import app.media.MediaUtils
import app.media.MediaSelectAction
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.ui.AudioActivity
import java.util.Locale
import kotlinx.coroutines.launch

class AudioLambda(
    private val activity: AudioActivity,
    private val opcode: Int
) : (Any?) -> Any {

    override fun invoke(param: Any?): Any {
        when (opcode) {
            0 -> {
                val media = param as Media
                AdsManager.showAd(activity, "interPlay", MediaSelectAction(4, activity, media))
                return Unit
            }
            1 -> {
                val txtId = param as Int
                val label = activity.getString(txtId)
                val extension = MediaUtils.getExtension(AppState.taskQueue[0].path)
                    .uppercase(Locale.ROOT)
                // True when the label, for example "MP3", equals the first task's extension in
                // upper case; taskQueue must not be empty, or index 0 throws.
                return label == extension
            }
            2 -> {
                val selected = param as List<*>
                AppState.lastTimestamp = System.currentTimeMillis()
                // A loading dialog is created only when no interstitial is ready or the interAudio
                // key is not allowed.
                if (!AdsManager.isInterstitialReady() || !AdsManager.isKeyAllowed("interAudio")) {
                    activity.loadingDialog = LoadingDialog(activity, R.string.please_wait)
                }
                activity.lifecycleScope.launch { BuildTasksCoroutine(selected as List<String>, activity, 1).run() }
                return Unit
            }
            else -> {
                val thStrId = param as Int
                activity.binding!!.thumbnail.tag = activity.getString(thStrId)
                activity.binding!!.nextButton.setTitle(
                    if (AppState.taskQueue.size == 1)
                        activity.getString(R.string.select_strategy_x, activity.getString(thStrId))
                    else
                        activity.getString(R.string.select_strategy_xs, activity.getString(thStrId))
                )
                return Unit
            }
        }
    }
}
