package app.ui.binding

import android.widget.PopupWindow
import app.databinding.AudioBinding

/**
 * Turns the arrow of an audio-screen dropdown back to 0 degrees when its popup closes: [index] 0
 * the sample-rate arrow, any other value the bitrate arrow (as DropdownToggleListener).
 */
class DismissListener(
    private val binding: AudioBinding,
    private val index: Int
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val arrow = if (index == 0) binding.arrowAr else binding.arrowBitrate
        arrow.animate().rotation(0f).start()
    }
}
