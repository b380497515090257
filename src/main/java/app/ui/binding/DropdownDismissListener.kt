package app.ui.binding

import android.widget.PopupWindow
import app.databinding.CompressBinding

/**
 * Turns the arrow of a compress-screen dropdown back to 0 degrees when its popup closes: [index] 0
 * the speed arrow, 1 the encoder arrow, any other value the format arrow (as DropdownClickListener).
 */
class DropdownDismissListener(
    private val binding: CompressBinding,
    private val index: Int
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val arrow = when (index) {
            0 -> binding.ivSpeedArrow
            1 -> binding.ivEncoderArrow
            else -> binding.ivFormatArrow
        }
        arrow.animate().rotation(0f).start()
    }
}
