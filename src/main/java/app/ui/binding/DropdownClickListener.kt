/*
 * A click listener for the speed, encoder and format rows of the compress screen. For action 0,
 * action 1 or any other code, it turns that row's arrow to 180 degrees. It then builds a
 * DropdownPopup anchored on the row, passing the row's current text and a CompressDialogUpdater
 * with the same index. A DropdownDismissListener with that index is attached to handle the popup's
 * dismissal.
 */
package app.ui.binding

import android.view.View
import app.databinding.CompressBinding
import app.job.DropdownPopup
import com.video.compress.and.convert.ui.CompressActivity

class DropdownClickListener(
    val action: Int,
    val binding: CompressBinding,
    val activity: CompressActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                binding.ivSpeedArrow.animate().rotation(180f).start()

                DropdownPopup(0, binding.llSpeed, binding.tvSpeed.text, CompressDialogUpdater(0, binding, activity))
                    .setOnDismissListener(DropdownDismissListener(binding, 0))
            }
            1 -> {
                binding.ivEncoderArrow.animate().rotation(180f).start()

                // The popup type numbers do not follow row order: encoder passes 2 and format
                // passes 1. The updater and dismiss-listener indices stay 0, 1, 2.
                DropdownPopup(2, binding.llEncoder, binding.tvEncoder.text, CompressDialogUpdater(1, binding, activity))
                    .setOnDismissListener(DropdownDismissListener(binding, 1))
            }
            else -> {
                binding.ivFormatArrow.animate().rotation(180f).start()

                DropdownPopup(1, binding.llFormat, binding.tvFormat.text, CompressDialogUpdater(2, binding, activity))
                    .setOnDismissListener(DropdownDismissListener(binding, 2))
            }
        }
    }
}
