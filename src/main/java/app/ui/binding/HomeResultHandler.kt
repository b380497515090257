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
import com.video.compress.and.convert.ui.HomeActivity
import com.video.compress.and.convert.R
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity
import android.content.pm.PackageManager

class HomeResultHandler<O>(val activity: HomeActivity, val mode: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(output: O) {
        // Any mode other than 0, 1 or 2 reads its output as a permission map, and an output of the
        // wrong type throws ClassCastException.
        when (mode) {
            // On success the background is refreshed at once, and DispatchTask 14 is posted to the
            // root view to run one second later; any other result code does nothing.
            0 -> {
                (output as ActivityResult).let { if (it.resultCode == Activity.RESULT_OK) { activity.tintToolTiles(); activity.binding.root.postDelayed(DispatchTask(activity, 14), 1000L) } }
            }
            1 -> {
                // Continue only when media or storage access has been granted
                (output as ActivityResult).let { 
                    // The two media checks apply only on newer API levels, and any one passing
                    // check is enough; the legacy storage path needs both read and write to pass.
                    if ((UiUtils.isAtLeastTiramisu() && ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED) ||
                        (UiUtils.isAtLeastUpsideDownCake() && ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED) ||
                        (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
                        activity.runAfterAd(HomeActionHandler(activity, 0))
                    } else UiUtils.showToast(activity, R.string.permission_denied)
                }
            }
            2 -> {
                // Denied permissions, leaving out the notification permission
                @Suppress("UNCHECKED_CAST")
                val denied = ArrayList((output as Map<String, Boolean>).filter { it.key != "android.permission.POST_NOTIFICATIONS" && !it.value }.keys)
                // Example: {READ_MEDIA_VIDEO=false, POST_NOTIFICATIONS=false} leaves
                // [READ_MEDIA_VIDEO], so the dialog shows unless UiUtils.hasPartialMediaAccess(activity)
                // is true; a map that refuses only notifications runs handler 15 after the ad.
                if (denied.isNotEmpty() && !UiUtils.hasPartialMediaAccess(activity)) {
                    val builder = MaterialAlertDialogBuilder(activity, 0)
                    builder.setTitle(R.string.permission_title)
                    builder.setCancelable(false)
                    builder.setMessage(R.string.permission_message)
                    builder.setPositiveButton(R.string.permission_allow, PermissionDeniedClickListener(denied, HomeActionHandler(activity, 16), activity, activity.mediaPickerLauncher)).setNegativeButton(android.R.string.cancel, EmptyCallback()).create().show()
                } else activity.runAfterAd(HomeActionHandler(activity, 15))
            }
            else -> {
                // Denied permissions, leaving out the notification permission
                @Suppress("UNCHECKED_CAST")
                val denied = ArrayList((output as Map<String, Boolean>).filter { it.key != "android.permission.POST_NOTIFICATIONS" && !it.value }.keys)
                // Unlike mode 2, there is no hasPartialMediaAccess check here, and the dialog hands
                // handler 14 rather than 16 to its listener.
                if (denied.isEmpty()) activity.showInterstitialAd() else {
                    val builder = MaterialAlertDialogBuilder(activity, 0)
                    builder.setTitle(R.string.permission_title)
                    builder.setCancelable(false)
                    builder.setMessage(R.string.permission_message)
                    builder.setPositiveButton(R.string.permission_allow, PermissionDeniedClickListener(denied, HomeActionHandler(activity, 14), activity, activity.mediaPickerLauncher)).setNegativeButton(android.R.string.cancel, EmptyCallback()).create().show()
                }
            }
        }
    }
}
