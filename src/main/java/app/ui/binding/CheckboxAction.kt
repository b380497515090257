/*
 * A no-argument function object that CompressActivity runs for one of its controls. Its action
 * code picks the work. Code 0 opens a RenameDialog seeded with the current title and format text.
 * Codes 1, 2, 3 and any other code select the small, medium, large or custom preset checkbox, but
 * only when that box is not already checked. Code 0 shares the activity's renameDialog field with
 * CompressAction code 1, which dismisses the dialog and clears the field.
 */
package app.ui.binding

import android.widget.CheckBox
import app.databinding.CompressBinding
import app.dialog.RenameDialog
import com.video.compress.and.convert.ui.CompressActivity

class CheckboxAction(
    val action: Int,
    val binding: CompressBinding,
    val activity: CompressActivity
) : () -> Any {

    /**
     * The two-argument form fixes action to 0, so this instance only opens the rename dialog.
     */
    constructor(activity: CompressActivity, binding: CompressBinding) : this(0, binding, activity)

    override fun invoke(): Any {
        when (action) {
            0 -> {
                // A dialog is only created while none is held, so repeated taps never stack
                // dialogs. CompressAction(activity, 1) clears renameDialog so the dialog can open
                // again.
                if (activity.renameDialog == null) {
                    activity.renameDialog = RenameDialog(
                        activity,
                        binding.btnNext.title,
                        binding.tvFormat.text.toString(),
                        CompressAction(activity, 1),
                        CompressActivityCallback(activity, 1)
                    )
                }
            }
            1 -> {
                // Skipping a box that is already checked avoids calling selectOption again for the
                // preset that is already chosen.
                if (!binding.cbSmall.isChecked) {
                    activity.selectPreset(binding.cbSmall)
                }
            }
            2 -> {
                if (!binding.cbMedium.isChecked) {
                    activity.selectPreset(binding.cbMedium)
                }
            }
            3 -> {
                if (!binding.cbLarge.isChecked) {
                    activity.selectPreset(binding.cbLarge)
                }
            }
            else -> {
                if (!binding.cbCustom.isChecked) {
                    activity.selectPreset(binding.cbCustom)
                }
            }
        }
        // Every branch ends here, so invoke always returns Unit. The Any return type only
        // satisfies the () -> Any function type.
        return Unit
    }
}

/** Checks [checkBox] as the chosen preset (CompressActivity.selectOption). */
private fun CompressActivity.selectPreset(checkBox: CheckBox) = selectOption(checkBox)
