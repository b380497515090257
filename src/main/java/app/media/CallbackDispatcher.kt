package app.media

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.ads.AdsManager
import app.image.BindingActivity
import app.image.UiUtils
import com.video.compress.and.convert.R
import app.job.SuspendAction
import app.picker.PickerFragment
import app.review.RatingDialog
import app.review.RewardDialog
import com.google.android.gms.ads.nativead.NativeAd
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.ui.LanguageActivity
import com.video.compress.and.convert.ui.OutputActivity
import com.video.compress.and.convert.ui.PlayActivity
import com.video.compress.and.convert.ui.SettingActivity
import kotlinx.coroutines.launch

/**
 * One-argument callback shared by several screens; [kind] says what [owner] is and what the
 * argument means:
 * - 0: PickerActivity, the native ad loaded for the picker (kept so onDestroy can destroy it);
 * - 1: PickerFragment, a tapped media item (goes to PickerActivity.onMediaSelected);
 * - 2: OutputActivity, a tapped result card's media (played after the "interPlay" ad);
 * - 3: PlayActivity, player events from PlayerController (3 ready, 4 ended, 10 error);
 * - 4: SettingActivity, the label id of the tapped settings row;
 * - 16: RewardDialog, the result of the rewarded ad (true when the reward was earned).
 */
class CallbackDispatcher(private val owner: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (owner as PickerActivity).nativeAd = value as NativeAd?
            1 -> {
                val fragment = owner as PickerFragment
                (fragment.activity as? PickerActivity)?.onMediaSelected(value as Media)
            }
            2 -> {
                val activity = owner as OutputActivity
                AdsManager.showAd(activity, "interPlay", MediaSelectAction(13, activity, value as Media))
            }
            3 -> onPlayerEvent(owner as PlayActivity, value as Int)
            4 -> onSettingRow(owner as SettingActivity, value as Int)
            16 -> {
                // The theme is granted only when the rewarded ad was watched to its reward. With no
                // ad (no fill, placement or ads disabled) the result is false: the dialog closes
                // with a message, nothing is saved, and the settings screen stays as it was.
                val dialog = owner as RewardDialog
                if (dialog.isShowing) dialog.dismiss()
                if (value == true) dialog.onGrant()
                else UiUtils.showToast(dialog.activityContext, R.string.reward_unavailable)
            }
        }
    }

    private fun onPlayerEvent(activity: PlayActivity, event: Int) {
        when (event) {
            // First "ready": the duration is known (or probed when the intent gave none), so the
            // end time and the seek range can be shown and the loading dialog goes.
            3 -> {
                activity.loading?.dismissDialog()
                activity.lifecycleScope.launch { SuspendAction(7, activity).execute() }
            }
            // A playback error was already reported by a toast: leave the player screen.
            10 -> activity.initData()
            // 4 (ended): PlayerEventListener rewinds and resets the play button itself.
        }
    }

    private fun onSettingRow(activity: SettingActivity, label: Int) {
        when (label) {
            LANGUAGE -> BindingActivity.startActivityWithMask(activity, LanguageActivity::class.java, 6)
            PRIVACY -> activity.openViewer(0)
            TERMS -> activity.openViewer(1)
            FAQ -> activity.openViewer(2)
            RATE -> RatingDialog(activity).show()
            SHARE -> {
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, activity.getString(APP_NAME))
                    .putExtra(Intent.EXTRA_TEXT, activity.getString(SHARE_TEXT) + " \n" + STORE_URL + activity.packageName)
                activity.startActivity(Intent.createChooser(intent, activity.getString(APP_NAME)))
            }
            NOTIFICATIONS -> activity.notificationPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            // The two remaining rows open the app's store page.
            else -> try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + activity.packageName)))
            } catch (_: ActivityNotFoundException) {
            }
        }
    }

    private companion object {
        // Label ids of SettingActivity.items (pinned in public.xml).
        const val LANGUAGE = R.string.language_setting
        const val PRIVACY = R.string.privacy_policy
        const val TERMS = R.string.terms_of_use
        const val FAQ = R.string.faq
        const val RATE = R.string.rate_us
        const val SHARE = R.string.share_app
        const val NOTIFICATIONS = R.string.notifications
        const val APP_NAME = R.string.app_title
        const val SHARE_TEXT = R.string.share_message
        const val STORE_URL = "https://play.google.com/store/apps/details?id="
    }
}
