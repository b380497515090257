/*
 * Handles FlipRotateActivity events by mode: mode 0 stores a loaded native ad (null allowed), mode
 * 1 starts processing the chosen paths, and any other mode treats its value as a player state id.
 * For id 3 the position from playerController sets the duration label and slider, or initData runs
 * when there is no controller. Every branch returns Unit.
 */
package app.ui.binding

import com.google.android.gms.ads.nativead.NativeAd
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.FlipRotateActivity
import kotlinx.coroutines.launch
import app.ads.AdsManager
import ads.scar.LoadingDialog
import app.job.AppState
import app.media.MediaUtils
import app.image.PlayerController
import com.google.android.material.slider.Slider

class FlipRotateCallback(
    private val activity: FlipRotateActivity,
    private val mode: Int
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> activity.nativeAd = value as NativeAd?
            1 -> {
                val paths = value as List<String>
                AppState.lastTimestamp = System.currentTimeMillis()
                // The loading dialog is created only when no interstitial is ready or the
                // interFlipRotate key is not allowed.
                if (!AdsManager.isInterstitialReady() || !AdsManager.isKeyAllowed("interFlipRotate")) {
                    activity.loadingDialog = LoadingDialog(activity, R.string.processing_file)
                }
                activity.scope.launch { FlipRotateTaskCoroutine.run(activity, paths) }
            }

            else -> {
                val id = value as Int
                if (id == 3) {
                    val controller = activity.playerController
                    if (controller != null) {
                        val pos = controller.position()
                        if (pos == 0L) {
                            // A position of 0 is not used as the duration; the report is left to
                            // DurationReportCoroutine.
                            activity.scope.launch { DurationReportCoroutine(activity, pos).report() }
                        } else {
                            // The slider runs in seconds and the label takes ms, e.g. 90500 ms
                            // gives a slider end of 90.5.
                            activity.binding!!.layoutPlayer.sliderTime.valueTo = pos / 1000f
                            activity.binding!!.layoutPlayer.textDuration.text = MediaUtils.formatDuration(pos)
                            activity.binding!!.root
                                .postDelayed(FlipRotateTimeTick(activity, 0), 200)
                        }
                    } else {
                        activity.initData()
                    }
                } else if (id != 4) {
                    if (id == 10) {
                        activity.initData()
                    }
                } else {
                    // Id 4 animates the slider and switches the status text to the review prompt.
                    activity.playerController!!.animateSlider(activity.binding!!.layoutPlayer.sliderTime)
                    activity.binding!!.layoutPlayer.textStatus.text = activity.getString(R.string.review_and_confirm)
                }
            }
        }
        return Unit
    }
}

/** The playback position in ms (the duration when nothing is playing yet). */
private fun PlayerController.position(): Long = getPosition()

/** Runs the slider back to 0 (PlayerController's static animation). */
private fun PlayerController.animateSlider(slider: Slider) = PlayerController.animateSlider(slider)
