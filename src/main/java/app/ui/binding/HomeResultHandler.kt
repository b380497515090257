/*
 * Handles results delivered back to the home screen, with the branch fixed by mode when the
 * handler is built. Modes 0 and 1 read a wrapped result and continue the home flow. Other modes
 * read a map of permission names to granted flags. If any permission other than notifications was
 * refused, they show a dialog whose listener gets the denied list, a follow-up HomeActionHandler
 * and the media picker launcher.
 */
package app.ui.binding

import app.image.EmptyCallback
import app.image.PermissionDeniedClickListener
import app.image.UiUtils
import app.media.DispatchTask
import com.video.compress.and.convert.databinding.ActivityHomeBinding
import com.video.compress.and.convert.ui.HomeActivity

class HomeResultHandler(val activity: HomeActivity, val mode: Int) : e.c_2 {
    override fun g(output: Any?) {
        // Any mode other than 0, 1 or 2 reads its output as a permission map, and an output of the
        // wrong type throws ClassCastException.
        when (mode) {
            // On success the background is refreshed at once, and DispatchTask 14 is posted to the
            // root view to run one second later; any other result code does nothing.
            0 -> {
                // -1 is Activity.RESULT_OK
                (output as e.b_2).let { if (it.a == -1) { activity.updateBackgroundVisibility(); (activity.binding as ActivityHomeBinding).root.postDelayed(DispatchTask(activity, 14), 1000L) } }
            }
            1 -> {
                // Continue only when media or storage access has been granted
                (output as e.b_2).let { 
                    // The two media checks apply only on newer API levels, and any one passing
                    // check is enough; the legacy storage path needs both read and write to pass.
                    if ((UiUtils.isAtLeastTiramisu() && F.b_2.a(activity, "android.permission.READ_MEDIA_VIDEO") == 0) ||
                        (UiUtils.isAtLeastUpsideDownCake() && F.b_2.a(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0) ||
                        (F.b_2.a(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0 && F.b_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)) {
                        activity.runAfterAd(HomeActionHandler(activity, 0))
                    } else UiUtils.showToast(activity, 2131886401)
                }
            }
            2 -> {
                // Denied permissions, leaving out the notification permission
                @Suppress("UNCHECKED_CAST")
                val denied = ArrayList((output as Map<String, Boolean>).filter { it.key != "android.permission.POST_NOTIFICATIONS" && !it.value }.keys)
                // Example: {READ_MEDIA_VIDEO=false, POST_NOTIFICATIONS=false} leaves
                // [READ_MEDIA_VIDEO], so the dialog shows unless e_2.w(activity) is true; a map
                // that refuses only notifications runs handler 15 after the ad.
                if (denied.isNotEmpty() && !com.bumptech.glide.e_2.w(activity)) {
                    val builder = s4.b_2(activity, 0)
                    val params = builder.a
                    params.d = params.a.getText(2131886520)
                    params.k = false
                    params.f = params.a.getText(2131886400)
                    builder.b(PermissionDeniedClickListener(denied, HomeActionHandler(activity, 16), activity, activity.mediaPickerLauncher)).a(EmptyCallback()).create().show()
                } else activity.runAfterAd(HomeActionHandler(activity, 15))
            }
            else -> {
                // Denied permissions, leaving out the notification permission
                @Suppress("UNCHECKED_CAST")
                val denied = ArrayList((output as Map<String, Boolean>).filter { it.key != "android.permission.POST_NOTIFICATIONS" && !it.value }.keys)
                // Unlike mode 2, there is no e_2.w check here, and the dialog hands handler 14
                // rather than 16 to its listener.
                if (denied.isEmpty()) activity.showInterstitialAd() else {
                    val builder = s4.b_2(activity, 0)
                    val params = builder.a
                    params.d = params.a.getText(2131886520)
                    params.k = false
                    params.f = params.a.getText(2131886400)
                    builder.b(PermissionDeniedClickListener(denied, HomeActionHandler(activity, 14), activity, activity.mediaPickerLauncher)).a(EmptyCallback()).create().show()
                }
            }
        }
    }
}
