package app.ui.listeners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View

/**
 * Click on a view that acts for an activity. kind 3 is the action of the "files saved" snackbar
 * on the progress screen, shown when notifications are not allowed: it opens this app's
 * notification settings so they can be turned on.
 */
class ActivityClickListener(
    private val activity: Activity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        }
        activity.startActivity(intent)
    }
}
