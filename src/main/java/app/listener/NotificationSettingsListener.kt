package app.listener

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher

/**
 * Positive button of the settings screen's permission dialogs. kind 2 (the notification rationale)
 * opens this app's notification settings through launcher, so the screen can check the permission
 * again when the user comes back.
 */
class NotificationSettingsListener(
    private val kind: Int,
    private val activity: Activity,
    private val launcher: ActivityResultLauncher<Intent>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            // Older systems have no notification page of their own: open the app's details page.
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        }
        launcher.launch(intent)
    }
}
