/*
 * Handles settings-screen activity results chosen by action code. Code 0 expects a Boolean grant
 * result: true removes the loading item, and false offers a dialog that leads to the app settings
 * through the storage permission launcher. Any other code ignores the result value and checks the
 * notification permission directly.
 */
package app.ui.binding

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.image.EmptyCallback
import app.image.UiUtils
import app.listener.NotificationSettingsListener
import androidx.activity.result.ActivityResultCallback
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.SettingActivity
import android.content.pm.PackageManager

class SettingResultCallback<T>(
    private val activity: SettingActivity, private val action: Int
) : ActivityResultCallback<T> {

    override fun onActivityResult(value: T) {
        when (action) {
            0 -> {
                // Because of this unchecked cast, code 0 must only be registered with a launcher
                // whose result is Boolean.
                if (value as Boolean) {
                    activity.removeLoadingItem()
                } else {
                    // The launcher must already be set; it is handed to the positive button's
                    // listener.
                    val activityResultLauncher = activity.storagePermissionLauncher!!
                    // Theme 0 lets AlertDialog use the activity's default dialog theme.
                    val alertDialogBuilder = AlertDialog.Builder(activity, 0)
                    alertDialogBuilder.setTitle(R.string.tx)
                    // The dialog is not cancelable, so back presses and outside taps cannot close
                    // it; only its two buttons can.
                    alertDialogBuilder.setCancelable(false)
                    alertDialogBuilder.setMessage(R.string.ve)
                    alertDialogBuilder.setPositiveButton(R.string.open_settings, NotificationSettingsListener(2, activity, activityResultLauncher))
                        .setNegativeButton(android.R.string.cancel, EmptyCallback())
                        .create()
                        .show()
                }
            }

            else -> {
                // Before Tiramisu, POST_NOTIFICATIONS is not a runtime permission, so the item is
                // always removed. From Tiramisu on it is removed only when it is granted.
                if (!UiUtils.isAtLeastTiramisu() ||
                    ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
                ) {
                    activity.removeLoadingItem()
                }
            }
        }
    }
}
