package drag

/**
 * Touch state of the trim range view (the iammert RangeView's DraggingState): nothing is dragged,
 * the touch landed on both toggles at once (conflict, resolved by the move direction), or the
 * left / right toggle is dragged.
 */
enum class DragMode {
    NO_DRAGGING,
    DRAGGING_CONFLICT_TOGGLE,
    DRAGGING_LEFT_TOGGLE,
    DRAGGING_RIGHT_TOGGLE
}

/**
 * One drag state with the touch position it started at (RangeView's DraggingStateData); built by
 * com.video.compress.and.convert.common.ui.DragStateFactory.
 */
data class DragState(val mode: DragMode, val x: Float, val y: Float)
