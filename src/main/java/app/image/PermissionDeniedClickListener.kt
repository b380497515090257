package app.image

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat

/**
 * Positive button of the home screen's "permission required" dialog (HomeResultHandler 2/else).
 * While the system may still ask for one of the [denied] permissions, it runs [retry] (a
 * HomeActionHandler that requests them again). When every one was refused for good, only the app's
 * settings page can grant them: it is opened through [settingsLauncher], whose result
 * (HomeResultHandler 1) checks the access again.
 */
class PermissionDeniedClickListener(
    private val denied: List<String>,
    private val retry: () -> Unit,
    private val activity: Activity,
    private val settingsLauncher: ActivityResultLauncher<Intent>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (denied.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            retry()
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.packageName, null))
            settingsLauncher.launch(intent)
        }
    }
}
