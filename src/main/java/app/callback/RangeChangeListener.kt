package app.callback

import app.media.MediaUtils
import com.video.compress.and.convert.common.ui.PlayerControlsView
import com.video.compress.and.convert.ui.TrimActivity

/**
 * Position listener of the trim range view (kind 10, TrimActivity). Values are milliseconds:
 * the label under the range shows the length of the selected span, and the preview seeks to the
 * toggle that moved, so the user sees the first or last frame that will be kept.
 */
class RangeChangeListener(private val activity: TrimActivity, private val kind: Int) :
    PlayerControlsView.OnRangePositionListener {

    override fun leftTogglePositionChanged(xCoordinate: Float, value: Float) = onMoved(value)

    override fun rightTogglePositionChanged(xCoordinate: Float, value: Float) = onMoved(value)

    private fun onMoved(positionMs: Float) {
        val range = activity.binding.rangeSlider
        activity.binding.titleText.text =
            MediaUtils.formatDuration((range.maxValue - range.minValue).toLong().coerceAtLeast(0L))
        activity.playerController?.player?.seekTo(positionMs.toLong())
    }
}
