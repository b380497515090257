/*
 * Builds DragState values for a touch gesture: an idle state at 0,0, or a conflict, left or right
 * toggle drag at the event's x and y.
 */
package com.video.compress.and.convert.common.ui

import android.view.MotionEvent
import drag.DragMode
import drag.DragState

object DragStateFactory {

    fun idle() = DragState(DragMode.NO_DRAGGING, 0f, 0f)

    fun createConflict(event: MotionEvent) =
        DragState(DragMode.DRAGGING_CONFLICT_TOGGLE, event.x, event.y)

    fun left(event: MotionEvent) =
        DragState(DragMode.DRAGGING_LEFT_TOGGLE, event.x, event.y)

    fun right(event: MotionEvent) =
        DragState(DragMode.DRAGGING_RIGHT_TOGGLE, event.x, event.y)

}
