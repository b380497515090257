package app.ui.binding

import app.dialog.DialogBuilder
import app.image.EmptyCallback
import app.image.UiUtils
import app.listener.ThemeConfirmListener
import app.result.ResultCallback
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.SettingActivity

class SettingResultCallback(
    private val activity: SettingActivity, private val action: Int
) : ResultCallback<Any?> {

    override fun onResult(value: Any?) {
        when (action) {
            0 -> {
                // For action 0 the value must be a Boolean, or the cast throws.
                if (value as Boolean) {
                    SettingActivity.Companion
                    activity.removeLoadingItem()
                } else {
                    // !! requires the launcher to be registered before a denial arrives.
                    val activityResultLauncher = activity.storagePermissionLauncher!!
                    val alertDialogBuilder = DialogBuilder(activity, 0)
                    val params = alertDialogBuilder.params
                    params.title = params.context.getText(R.string.tx)
                    params.cancelable = false
                    params.message = params.context.getText(R.string.ve)
                    // The dialog cannot be cancelled, so the user must pick the positive or the
                    // negative button.
                    alertDialogBuilder.setPositiveButton(ThemeConfirmListener(2, activity, activityResultLauncher))
                        .setNegativeButton(EmptyCallback())
                        .create()
                        .show()
                }
            }

            else -> {
                SettingActivity.Companion
                // Before Tiramisu, POST_NOTIFICATIONS is not a runtime permission, so the item is
                // always removed. From Tiramisu on it is removed only when the check returns 0.
                if (!UiUtils.isAtLeastTiramisu() ||
                    F.b_2.a(activity, "android.permission.POST_NOTIFICATIONS") == 0
                ) {
                    activity.removeLoadingItem()
                }
            }
        }
    }
}
