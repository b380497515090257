/*
 * One-argument callback for the crop screen, where kind fixes how the value is cast. Kind 0 stores
 * a native ad and kind 1 starts a save from a list of path strings. Any other kind applies an
 * AspectRatio to the crop view and retitles the next button.
 */
package app.ui.binding

import app.ads.AdsManager
import app.crop.AspectRatio
import app.job.AppState
import ads.scar.LoadingDialog
import com.google.android.gms.ads.nativead.NativeAd
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.CropActivity
import kotlinx.coroutines.launch

class CropActivityCallback(val activity: CropActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                activity.nativeAd = value as NativeAd?
            }
            1 -> {
                val list = value as List<*>
                // Stamps shared app state with the current time before the save starts.
                AppState.lastTimestamp = System.currentTimeMillis()
                // A loading dialog is created only when an interstitial cannot be shown for the
                // interCrop key, either because none is ready or because the key is not allowed.
                if (!AdsManager.isInterstitialReady() || !AdsManager.isKeyAllowed("interCrop")) {
                    activity.loadingDialog = LoadingDialog(activity, R.string.COMMON_LOADING)
                }
                // Runs a CropSaveJob of kind 1 in the activity's own coroutine scope, so the
                // callback returns at once.
                activity.scope.launch { CropSaveJob(activity, list as MutableList<String>, 1).run() }
            }
            else -> {
                val mode = value as AspectRatio
                activity.binding!!.cropView.setCropMode(mode)
                // The title is picked by enum position, not by constant name, so reordering
                // AspectRatio changes the labels. Ordinal 2, for example, yields the ratio-name
                // string filled with the 4:3 label, and any ordinal past 8 falls back to the plain
                // ratio-name string.
                val str = when (mode.ordinal) {
                    0 -> activity.getString(R.string.RATIO_NAME_RATIO, activity.getString(R.string.RATIO_FREE))
                    1 -> activity.getString(R.string.RATIO_NAME_RATIO, activity.getString(R.string.RATIO_1_1))
                    2 -> activity.getString(R.string.RATIO_NAME_RATIO, activity.getString(R.string.RATIO_4_3))
                    3 -> activity.getString(R.string.RATIO_NAME_RATIO, activity.getString(R.string.RATIO_3_4))
                    4 -> activity.getString(R.string.RATIO_NAME_RATIO, activity.getString(R.string.RATIO_PROFILE))
                    5 -> activity.getString(R.string.RATIO_NAME_RATIO, activity.getString(R.string.RATIO_16_9))
                    6 -> activity.getString(R.string.RATIO_NAME_RATIO, activity.getString(R.string.RATIO_16_9_FULL))
                    7 -> activity.getString(R.string.RATIO_NAME_RATIO, activity.getString(R.string.RATIO_FACEBOOK))
                    8 -> activity.getString(R.string.RATIO_NAME_RATIO, activity.getString(R.string.RATIO_9_16))
                    else -> activity.getString(R.string.RATIO_NAME)
                }
                activity.binding!!.nextButton.title = str
            }
        }
    }
}
