/*
 * One callable action of the picker screen, chosen by caseIndex when the object is built and run
 * when invoked, so it can be handed to code that expects a plain callback, such as the ad manager.
 * Case 0 checks that at least one file was queued and then shows an interstitial ad with a case 1
 * action as its continuation; case 1 opens the editor screen for AppState.process. The remaining
 * cases hide the progress view, close the screen, reload its data, or ask for media permissions.
 */
package app.media

import app.ads.AdsManager
import app.image.BindingActivity
import app.image.UiUtils
import app.job.AppState
import util.ViewUtils
import com.video.compress.and.convert.R
import com.video.compress.and.convert.media.CreationActivity
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.ui.AudioActivity
import com.video.compress.and.convert.ui.CompressActivity
import com.video.compress.and.convert.ui.ConverterActivity
import com.video.compress.and.convert.ui.CropActivity
import com.video.compress.and.convert.ui.FlipRotateActivity
import com.video.compress.and.convert.ui.TrimActivity

class PickerActions(private val activity: PickerActivity, private val caseIndex: Int) : () -> Unit {
     override fun invoke() {
        when (caseIndex) {
            0 -> {
                // With nothing queued the user gets an error toast naming the current task in
                // lower case, and neither an ad nor navigation follows.
                if (AppState.taskQueue.isEmpty()) {
                    val process = AppState.process
                    UiUtils.showToast(
                        activity, R.string.error_select,
                        activity.getString(
                            when (process) {
                                // This when is used as a value with no else branch, so it must
                                // list every Process constant; a new process needs an entry here.
                                Process.Compress -> R.string.compress_a_video
                                Process.Convert, Process.ToAudio, Process.Audio, Process.ToGif, Process.Gif -> R.string.convert_a_meida
                                Process.Crop -> R.string.crop_a_video
                                Process.Trim -> R.string.trim_a_video
                                Process.FlipRotate -> R.string.flip_or_rotate_a_video
                                Process.Creation -> R.string.my_creation
                            }
                        ).lowercase()
                    )
                    return
                }
                // Navigation is handed to AdsManager as a case 1 action instead of being done
                // here.
                AdsManager.showAd(activity, "interFilePicker", PickerActions(activity, 1))
            }

            1 -> {
                // Several processes share a screen: Convert and Gif use the converter, ToAudio and
                // Audio the audio screen, and Trim and ToGif the trim screen.
                when (AppState.process) {
                    Process.Compress -> BindingActivity.startActivityWithMask(
                        activity,
                        CompressActivity::class.java, 6
                    )

                    Process.Convert, Process.Gif -> BindingActivity.startActivityWithMask(
                        activity,
                        ConverterActivity::class.java, 6
                    )

                    Process.ToAudio, Process.Audio -> BindingActivity.startActivityWithMask(
                        activity,
                        AudioActivity::class.java, 6
                    )

                    Process.Crop -> BindingActivity.startActivityWithMask(
                        activity,
                        CropActivity::class.java, 6
                    )

                    Process.Trim, Process.ToGif -> BindingActivity.startActivityWithMask(
                        activity,
                        TrimActivity::class.java, 6
                    )

                    Process.FlipRotate -> BindingActivity.startActivityWithMask(
                        activity,
                        FlipRotateActivity::class.java, 6
                    )

                    Process.Creation -> BindingActivity.startActivityWithMask(
                        activity,
                        CreationActivity::class.java, 6
                    )
                }
            }

            2 -> {
                ViewUtils.hide(activity.binding.progress)
            }

            3 -> {
                ViewUtils.hide(activity.binding.progress)
            }

            4 -> {
                activity.finish()
            }

            5 -> {
                activity.initData()
            }

            else -> {
               // Any index other than 0 to 5 lands here: GIF pickers ask for image permissions,
               // others for video, both reporting to the same picker launcher.
               if (activity.isGif) {
                   UiUtils.requestImagePermissions(activity, activity.pickerLauncher)
               } else {
                   UiUtils.requestVideoPermissions(activity, activity.pickerLauncher)
               }
            }
        }
    }
}
