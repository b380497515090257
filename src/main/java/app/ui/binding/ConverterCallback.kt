/*
 * Routes converter-screen results by a fixed action code. Code 0 treats the value as a Media item
 * and shows an ad before a follow-up action. Code 1 treats the value as a string resource id for
 * the title and next button. Any other code treats it as a list of input paths to convert off the
 * main thread. The loading dialog created here is dismissed later by ConverterRunnable.
 */
package app.ui.binding

import app.job.AppState
import app.media.MediaSelectAction
import app.ads.AdsManager
import ads.scar.LoadingDialog
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.ui.ConverterActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConverterCallback(
    private val activity: ConverterActivity,private val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val item = value as Media

                AdsManager.showAd(
                    activity, "interPlay", MediaSelectAction(8, activity, item)
                )
            }

            1 -> { val intValue = value as Int

                activity.binding.titleText.tag = activity.getString(intValue)
                activity.binding.nextButton.setTitle(
                    activity.getString(
                        if (AppState.taskQueue.size == 1) R.string.d6 else R.string.d4, activity.getString(
                            intValue
                        )
                    )
                )
            }

            else -> {
                val list = value as List<*>

                AppState.lastTimestamp = System.currentTimeMillis()

                // A LoadingDialog is created only when no interstitial is ready or the ad key for
                // the current mode, interGif or interConvert, is not allowed.
                if (!AdsManager.isInterstitialReady() || !AdsManager.isKeyAllowed(
                        if (activity.isGifMode) "interGif" else "interConvert"
                    )
                ) {
                    activity.loadingDialog = LoadingDialog(activity, R.string.dy)
                }

                // convertInputs runs on the IO dispatcher, and ConverterCoroutine starts only
                // after it returns, back on the lifecycle scope's dispatcher. The whole job is
                // cancelled with the activity's lifecycle.
                activity.lifecycleScope.launch { withContext(Dispatchers.IO) { activity.convertInputs(list as List<String>) }; ConverterCoroutine(activity, 0).invoke(this) }
            }
        }
    }
}
