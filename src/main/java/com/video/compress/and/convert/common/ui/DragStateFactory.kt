package com.video.compress.and.convert.common.ui

import android.view.MotionEvent
import drag.DragMode
// The decompiled factory named the state class after an unrelated merged class.
import drag.DragState as DeleteCompleteCallback

object DragStateFactory {

    /**
     * The idle state has no touch, so its coordinates are 0. The other states copy the event's x
     * and y.
     */
    fun idle() = DeleteCompleteCallback(DragMode.NO_DRAGGING, 0f, 0f)

    fun createConflict(event: MotionEvent) =
        DeleteCompleteCallback(DragMode.DRAGGING_CONFLICT_TOGGLE, event.x, event.y)

    fun left(event: MotionEvent) =
        DeleteCompleteCallback(DragMode.DRAGGING_LEFT_TOGGLE, event.x, event.y)

    fun right(event: MotionEvent) =
        DeleteCompleteCallback(DragMode.DRAGGING_RIGHT_TOGGLE, event.x, event.y)

}
