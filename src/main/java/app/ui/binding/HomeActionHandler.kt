/*
 * Maps an integer action code to one step of the home screen's flow: setting the process mode,
 * requesting permissions, showing interstitials, or opening the next screen. Most codes record a
 * Process in AppState and then ask for the permission that mode needs. Code 12 reads the recorded
 * mode and AppState.isRunning to pick the next screen. Because the handler is a Function0, an
 * instance can be passed as a callback, as code 2 does to open settings after an ad.
 */
package app.ui.binding

import android.content.Intent
import com.video.compress.and.convert.media.CreationActivity
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.ui.HomeActivity
import com.video.compress.and.convert.ui.ProgressActivity
import com.video.compress.and.convert.ui.SettingActivity
import app.image.UiUtils
import app.ads.AdEvent
import app.ads.AdsManager
import androidx.core.content.ContextCompat
import app.image.BindingActivity
import app.image.isAtLeastTiramisu
import app.job.AppState
import android.content.pm.PackageManager

/**
 * The action code is fixed at construction. invoke can run more than once, always taking the same
 * branch but reading AppState afresh each time.
 */
class HomeActionHandler(
    private val activity: HomeActivity,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.showInterstitialAd()
                return
            }

            // Storage-based modes share this pattern of recording the process before requesting
            // permission. Code 12 and the else branch read AppState.process later to decide where
            // to go.
            1 -> {
                AppState.process = Process.Compress
                activity.requestStoragePermission()
                return
            }

            // Settings opens only after the interstitial tagged "interSetting" reports DISMISS,
            // because a new handler with code 13 is passed as that event's callback.
            2 -> {
                AdsManager.showInterstitialAd(
                    activity,
                    "interSetting",
                    AdEvent.DISMISS,
                    HomeActionHandler(activity, 13)
                )
                return
            }

            3 -> {
                AppState.process = Process.Convert
                activity.requestStoragePermission()
                return
            }

            4 -> {
                AppState.process = Process.Crop
                activity.requestStoragePermission()
                return
            }

            5 -> {
                AppState.process = Process.Trim
                activity.requestStoragePermission()
                return
            }

            6 -> {
                AppState.process = Process.FlipRotate
                activity.requestStoragePermission()
            }

            7 -> {
                AppState.process = Process.ToAudio
                activity.requestStoragePermission()
                return
            }

            // Audio mode asks for audio permission instead of storage permission, unlike the other
            // modes.
            8 -> {
                AppState.process = Process.Audio
                activity.requestAudioPermission()
                return
            }

            9 -> {
                AppState.process = Process.ToGif
                activity.requestStoragePermission()
                return
            }

            10 -> {
                AppState.process = Process.Gif
                // When UiUtils.hasImagePermission returns true an ad is shown first; otherwise the
                // gallery launcher starts directly.
                if (UiUtils.hasImagePermission(activity)) {
                    activity.showInterstitialAd()
                } else {
                    UiUtils.requestImagePermissions(activity, activity.storagePermissionLauncher)
                }
                return
            }

            11 -> {
                AppState.process = Process.Creation
                activity.requestStoragePermission()
            }

            // Creation mode always opens CreationActivity. Otherwise a running job opens
            // ProgressActivity, and only when nothing is running does the picker open; all three
            // use mask 6.
            12 -> {
                if (AppState.process == Process.Creation) {
                    BindingActivity.startActivityWithMask(
                        activity,
                        CreationActivity::class.java,
                        6
                    )
                } else {
                    if (AppState.isRunning) {
                        BindingActivity.startActivityWithMask(
                            activity,
                            ProgressActivity::class.java,
                            6
                        )
                        return
                    }
                    BindingActivity.startActivityWithMask(
                        activity,
                        PickerActivity::class.java,
                        6
                    )
                }
            }

            13 -> {
                // True below Android 13, where no runtime notification permission exists.
                SettingActivity.hasNotification = !isAtLeastTiramisu() || ContextCompat.checkSelfPermission(
                    activity,
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED
                // Settings is started through videoPickerLauncher, so whatever it returns is
                // delivered to that launcher's result callback on HomeActivity.
                activity.videoPickerLauncher.launch(
                    Intent(
                        activity,
                        SettingActivity::class.java
                    )
                )
            }

            // Codes 14 and 15 repeat a single step without changing AppState.process.
            14 -> activity.requestAudioPermission()
            15 -> activity.showInterstitialAd()
            else -> {
                // Any other code re-requests access for whatever process is already set. Gif mode
                // goes straight to the ad when image permission is present and asks for it
                // otherwise; every other mode requests storage permission.
                if (AppState.process == Process.Gif) {
                    if (UiUtils.hasImagePermission(activity)) {
                        activity.showInterstitialAd()
                    } else {
                        UiUtils.requestImagePermissions(activity, activity.storagePermissionLauncher)
                    }
                } else {
                    activity.requestStoragePermission()
                }
            }
        }
    }
}
