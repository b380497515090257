package app.slider

import com.video.compress.and.convert.common.ui.PlayerControlsView
import com.video.compress.and.convert.ui.TrimActivity
import drag.DragMode

/**
 * Drag listener of the trim range view (kind 7, TrimActivity): as soon as a range toggle is
 * grabbed the preview pauses, so the frame shown follows the toggle being moved (the position
 * listener seeks while it moves).
 */
class RangeDragListener(private val activity: TrimActivity, private val kind: Int) :
    PlayerControlsView.OnRangeDraggingListener {

    override fun onDraggingStateChanged(state: DragMode) {
        if (state != DragMode.NO_DRAGGING) activity.playerController?.pause()
    }
}
