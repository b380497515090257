/*
 * On a tap, turns the matching arrow to 180 degrees and builds a DropdownPopup anchored on the
 * sample rate or bitrate row with that row's current text, wiring in a SelectionCallback and a
 * DismissListener that carry the same kind, 0 or 1, so that both act on the same row.
 */
package app.ui.binding

import android.view.View
import app.databinding.AudioBinding
import app.job.DropdownPopup
import com.video.compress.and.convert.ui.AudioActivity

/** Opens the sample rate ([kind] 0) or bitrate dropdown of the audio screen. */
class DropdownToggleListener(
    val binding: AudioBinding,
    val activity: AudioActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // rotation sets an absolute angle, so a second tap while the arrow is already at
                // 180 degrees does not turn it further.
                binding.arrowAr.animate().rotation(180.0f).start()
                DropdownPopup(3, binding.llAR, binding.tvAR.text, SelectionCallback(binding, activity, 0))
                    .setOnDismissListener(DismissListener(binding, 0))
            }
            else -> {
                binding.arrowBitrate.animate().rotation(180.0f).start()
                DropdownPopup(4, binding.llBitrate, binding.tvBitrate.text, SelectionCallback(binding, activity, 1))
                    .setOnDismissListener(DismissListener(binding, 1))
            }
        }
    }
}
