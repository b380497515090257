/*
 * One-argument callback for the trim screen, where kind decides what the value is. Kind 0 stores a
 * native ad, kind 1 takes an Int code, and any other kind takes a list of paths and launches the
 * trim. Int codes are ignored while the screen is closing or while the shared task queue is empty.
 * Code 3 fills the timeline, the duration labels, the range controls and the seek slider from the
 * player position. It then posts a runnable that dismisses the loading dialog 200 ms later.
 */
package app.ui.binding

import androidx.lifecycle.lifecycleScope
import app.ads.AdsManager
import app.media.MediaUtils
import app.job.AppState
import ads.scar.LoadingDialog
import com.google.android.gms.ads.nativead.NativeAd
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.TrimActivity
import kotlinx.coroutines.launch
import app.databinding.PlayerScreenBinding
import app.databinding.SliderCardBinding
import app.image.PlayerController
import com.video.compress.and.convert.common.ui.TimelineView
import java.io.File

class TrimActivityCallback(val activity: TrimActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                activity.nativeAd = value as NativeAd?
            }
            1 -> {
                val i = value as Int
                // Any code other than 3, 4 or 10 does nothing.
                if (!activity.isClosing() && AppState.taskQueue.isNotEmpty()) {
                    when (i) {
                        3 -> {
                            // This block is skipped when there is no player controller, but the
                            // delayed runnable below is still posted.
                            activity.playerController?.let {
                                // The player position serves as the clip length. Below it is
                                // divided by 1000 wherever a value in seconds is needed.
                                val duration = it.getPosition()
                                val durationF = duration.toFloat()
                                activity.binding!!.timeline.apply {
                                    val path = TrimActivity.getFirstMedia().path
                                    this.label = path
                                    // Seconds per timeline item: a 12000 ms clip over 6 item views
                                    // gives 2.0. With no item views the float division gives
                                    // Infinity, or NaN at position 0.
                                    this.targetProgress =
                                        durationF / 1000.0f / this.itemViews.size
                                    // Posting the redraw lets it run on the view's queue after the
                                    // label and progress are set.
                                    post { TimelineView.redraw(this) }
                                    // reuse a cached thumbnail of the clip when present
                                    val dir = context.cacheDir.toString() + File.separator + "ImgThumb"
                                    // The cached thumbnail is looked up under cacheDir/ImgThumb as
                                    // trimPath of the clip path plus .jpg. If the file is absent,
                                    // secondaryLabel keeps its previous value.
                                    val file = File(dir, MediaUtils.trimPath(path, false) + ".jpg")
                                    if (file.exists()) {
                                        this.secondaryLabel = file.absolutePath
                                    }
                                }
                                activity.binding!!.titleText.text = MediaUtils.formatDuration(duration)
                                // The selected range starts as the whole clip, from 0 to the
                                // position value.
                                activity.binding!!.controls.apply {
                                    minValue = 0.0f
                                    maxValue = durationF
                                    startValue = 0.0f
                                    endValue = durationF
                                    postInvalidate()
                                }
                                activity.binding!!.slider.secondaryLabel.text = MediaUtils.formatDuration(duration)
                                // The slider bound is in seconds, so 90000 gives 90.0. A position
                                // of zero or less falls back to 1.0, which keeps the range from
                                // being empty.
                                activity.binding!!.slider.sliderTime.valueTo = when {
                                    duration > 0L -> durationF / 1000
                                    else -> 1.0f
                                }
                            }
                            // Kind 1 dismisses and clears the loading dialog, whether or not a
                            // controller was present.
                            activity.binding!!.root.postDelayed(TrimActivityRunnable(activity, 1), 200L)
                        }
                        4 -> {
                            // Animates the seek slider and puts the SUPPORT_MSG_4 text in the
                            // start-time label.
                            PlayerController.animateSlider(activity.binding!!.slider.sliderTime)
                            activity.binding!!.slider.label.text = activity.getString(R.string.SUPPORT_MSG_4)
                        }
                        10 -> {
                            // Reloads the screen's data.
                            activity.initData()
                        }
                    }
                }
            }
            else -> {
                val list = value as List<*>
                AppState.lastTimestamp = System.currentTimeMillis()
                // The interstitial key depends on GIF mode. A loading dialog is made when no
                // interstitial is ready or that key is not allowed.
                if (!AdsManager.isInterstitialReady() || !AdsManager.isKeyAllowed(if (activity.isGifMode) "interGif" else "interTrim")) {
                    activity.loadingDialog = LoadingDialog(activity, R.string.COMMON_LOADING)
                }
                // Launching in lifecycleScope cancels the trim coroutine when the activity's
                // lifecycle is destroyed.
                activity.lifecycleScope.launch { activity.runTrimTask(list as List<String>) }
            }
        }
    }
}

// Names this file uses for the trim screen's player panel (SliderCardBinding; sliderTime is the
// binding's own field): the total-duration label and the current-time label.
private val PlayerScreenBinding.slider: SliderCardBinding get() = playerPanel
private val SliderCardBinding.secondaryLabel get() = tvEnd
private val SliderCardBinding.label get() = tvStart
