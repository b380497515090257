/*
 * Runs one deferred UI action chosen by an integer kind, casting target and argument to the types
 * that kind expects. Kinds 2 and 3 reset a fragment's media list and then show new items. Kind 11
 * scrolls the compress screen, kind 12 finishes loading a crop image, and kind 13 turns a
 * "CloudMessaging" intent extra into a click on a home-screen tile. Kinds 13 to 16 first check
 * that the activity is not closing. Kind 15 queues a kind 16 runnable, giving a forward scroll
 * followed by a scroll back to the start.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Surface
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.picker.MediaFolderFragment
import app.picker.PickerFragment
import app.ui.binding.CarouselSmoothScroller
import app.image.UiUtils
import util.ViewUtils
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.ui.CompressActivity
import com.video.compress.and.convert.ui.CropActivity
import com.video.compress.and.convert.ui.HomeActivity
import com.video.compress.and.convert.ui.ProgressActivity
import com.video.compress.and.convert.ui.SettingActivity
import org.json.JSONObject

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    /**
     * A kind with no branch does nothing, and a target or argument of the wrong type for its kind
     * makes the casts throw ClassCastException.
     */
    override fun run() {
        when (kind) {
            2 -> {
                val fragment = target as MediaFolderFragment
                val items = argument as MutableList<Media?>
                // The adapter is detached from the list and the fragment's reference cleared
                // before showMedia, so showMedia starts with no adapter on the list.
                fragment.binding!!.rvFolder.adapter = null
                fragment.folderAdapter = null
                fragment.showMedia(items)
            }
            3 -> {
                val fragment = target as PickerFragment
                val items = argument as List<Media>
                // Same reset as kind 2, applied to the picker's list.
                fragment.binding!!.list.adapter = null
                fragment.adapter = null
                fragment.showMedia(items)
            }
            11 -> {
                val activity = target as CompressActivity
                val item = argument as CheckBox
                ViewUtils.hide(activity.binding.sliderCustom)
                // Scrolls to the top when the given checkbox has the same id as firstCheckBox,
                // otherwise to the bottom.
                activity.binding.scrollView.fullScroll(if (activity.binding.firstCheckBox.id == item.id) View.FOCUS_UP else View.FOCUS_DOWN)
            }
            12 -> {
                val drawable = target as Drawable?
                val activity = argument as CropActivity
                // A null drawable means no image was loaded, so the frame controls are hidden and
                // an invalid-format toast is shown instead of setting the crop image.
                if (drawable != null) {
                    activity.binding.cropView.setImage(drawable)
                } else {
                    CropActivity.hideFrameControls(activity)
                    UiUtils.showToast(activity, R.string.msg_invalid_video_format)
                }
                // The loading dialog is dismissed on both paths.
                activity.dismissLoadingDialog()
            }
            13 -> {
                val activity = target as HomeActivity
                val intent = argument as Intent
                if (!activity.isClosing()) {
                    // The value is lowercased first, so "Compress" still clicks clCompress; a
                    // missing extra becomes "default", which matches no branch, so nothing is
                    // clicked.
                    when (intent.getStringExtra("CloudMessaging")?.lowercase() ?: "default") {
                        "convert_audio" -> {
                            activity.binding.clConvertAudio.callOnClick()
                        }

                        "compress" -> {
                            activity.binding.clCompress.callOnClick()
                        }

                        "crop" -> {
                            activity.binding.rlCrop.callOnClick()
                        }

                        "trim" -> {
                            activity.binding.rlTrim.callOnClick()
                        }

                        "video_to_gif" -> {
                            activity.binding.rlVideoToGif.callOnClick()
                        }

                        "flip_rotate" -> {
                            activity.binding.rlFlipRotate.callOnClick()
                        }

                        "gif_to_video" -> {
                            activity.binding.rlGifToVideo.callOnClick()
                        }

                        "convert" -> {
                            activity.binding.clConvert.callOnClick()
                        }

                        "video_to_audio" -> {
                            activity.binding.clVideoToAudio.callOnClick()
                        }
                    }
                }
            }
            14 -> {
                val activity = target as ProgressActivity
                val callback = argument as () -> Unit
                // While the activity is closing the callback is dropped, not retried.
                if (!activity.isClosing()) {
                    callback()
                }
            }
            15 -> {
                val activity = target as SettingActivity
                val positions = argument as List<*>
                if (!activity.isClosing()) {
                    val layoutManager =
                        activity.binding.list.layoutManager as? LinearLayoutManager
                    if (layoutManager != null) {
                        val scroller = CarouselSmoothScroller(activity.binding.list.context, 0)
                        // The target is the list's size, for example 5 positions give target 5,
                        // one past that list's last index.
                        scroller.targetPosition = positions.size
                        layoutManager.startSmoothScroll(scroller)
                    }
                    // This runnable is posted even when the layout manager is not a
                    // LinearLayoutManager, in which case kind 16 receives null and does nothing;
                    // otherwise it scrolls back to position 0 after 1200 ms.
                    activity.binding.list.postDelayed(
                        DispatchRunnable(16, activity, layoutManager),
                        1200L
                    )
                }
            }
            16 -> {
                val activity = target as SettingActivity
                val layoutManager = argument as LinearLayoutManager?
                if (!activity.isClosing() && layoutManager != null) {
                    val scroller = CarouselSmoothScroller(activity.binding.list.context, 0)
                    scroller.targetPosition = 0
                    layoutManager.startSmoothScroll(scroller)
                }
            }
        }
    }

}
