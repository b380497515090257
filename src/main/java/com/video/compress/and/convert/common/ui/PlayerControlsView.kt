package com.video.compress.and.convert.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.image.UiUtils
import drag.DragMode
import drag.DragState
import kotlin.math.abs

/**
 * The trim screen's range selector, drawn over the thumbnail timeline: two toggles that mark the
 * part of the clip to keep (in the manner of iammert's RangeView).
 *
 * All four values are in the same unit (milliseconds on the trim screen):
 * [startValue]..[endValue] is the whole clip, [minValue]..[maxValue] the part between the left and
 * the right toggle, which the trim job cuts out. TrimActivityCallback sets all four once the
 * duration is known; dragging moves [minValue] / [maxValue] only.
 */
class PlayerControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    /** Told when a drag starts (which toggle) and ends ([DragMode.NO_DRAGGING]). */
    interface OnRangeDraggingListener {
        fun onDraggingStateChanged(state: DragMode)
    }

    /** Told on every move of a toggle: its x in this view and its value. */
    interface OnRangePositionListener {
        fun leftTogglePositionChanged(xCoordinate: Float, value: Float)
        fun rightTogglePositionChanged(xCoordinate: Float, value: Float)
    }

    var startValue: Float = 0f
    var endValue: Float = 100f
    var minValue: Float = 0f
    var maxValue: Float = 100f

    private var draggingListener: OnRangeDraggingListener? = null
    private var positionListener: OnRangePositionListener? = null
    private var dragState: DragState = DragStateFactory.idle()

    private val density = resources.displayMetrics.density
    private val toggleWidth = 12 * density
    private val frameStroke = 3 * density
    private val touchSlop = 24 * density

    private val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(140, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val gripPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()

    fun setRangeDraggingChangeListener(listener: OnRangeDraggingListener) {
        draggingListener = listener
    }

    fun setRangePositionChangeListener(listener: OnRangePositionListener) {
        positionListener = listener
    }

    /** Width left for the values once both toggles are drawn. */
    private val trackWidth: Float get() = (width - 2 * toggleWidth).coerceAtLeast(1f)

    private val span: Float get() = (endValue - startValue).takeIf { it > 0f } ?: 1f

    /** x of the left toggle's inner edge for [value]. */
    private fun xOf(value: Float): Float =
        toggleWidth + (value.coerceIn(startValue, endValue) - startValue) / span * trackWidth

    private fun valueAt(x: Float): Float =
        startValue + ((x - toggleWidth) / trackWidth).coerceIn(0f, 1f) * span

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = xOf(minValue)
        val right = xOf(maxValue)
        val h = height.toFloat()
        // The parts outside the range are shaded.
        canvas.drawRect(0f, 0f, left - toggleWidth, h, shadePaint)
        canvas.drawRect(right + toggleWidth, 0f, width.toFloat(), h, shadePaint)
        framePaint.color = UiUtils.primaryColor
        // Top and bottom edges of the frame, then the two toggles.
        canvas.drawRect(left, 0f, right, frameStroke, framePaint)
        canvas.drawRect(left, h - frameStroke, right, h, framePaint)
        rect.set(left - toggleWidth, 0f, left, h)
        canvas.drawRoundRect(rect, toggleWidth / 2, toggleWidth / 2, framePaint)
        drawGrip(canvas, rect)
        rect.set(right, 0f, right + toggleWidth, h)
        canvas.drawRoundRect(rect, toggleWidth / 2, toggleWidth / 2, framePaint)
        drawGrip(canvas, rect)
    }

    private fun drawGrip(canvas: Canvas, toggle: RectF) {
        val cx = toggle.centerX()
        val half = toggle.height() / 6
        canvas.drawRect(cx - density, toggle.centerY() - half, cx + density, toggle.centerY() + half, gripPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val nearLeft = abs(event.x - (xOf(minValue) - toggleWidth / 2)) <= touchSlop
                val nearRight = abs(event.x - (xOf(maxValue) + toggleWidth / 2)) <= touchSlop
                dragState = when {
                    nearLeft && nearRight -> DragStateFactory.createConflict(event)
                    nearLeft -> DragStateFactory.left(event)
                    nearRight -> DragStateFactory.right(event)
                    else -> return false
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                draggingListener?.onDraggingStateChanged(dragState.mode)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragState.mode == DragMode.DRAGGING_CONFLICT_TOGGLE) {
                    // Both toggles sit together: the move direction picks the one to drag.
                    if (event.x == dragState.x) return true
                    dragState = if (event.x < dragState.x) DragStateFactory.left(event) else DragStateFactory.right(event)
                    draggingListener?.onDraggingStateChanged(dragState.mode)
                }
                when (dragState.mode) {
                    DragMode.DRAGGING_LEFT_TOGGLE -> {
                        minValue = valueAt(event.x + toggleWidth / 2).coerceAtMost(maxValue)
                        positionListener?.leftTogglePositionChanged(xOf(minValue), minValue)
                    }
                    DragMode.DRAGGING_RIGHT_TOGGLE -> {
                        maxValue = valueAt(event.x - toggleWidth / 2).coerceAtLeast(minValue)
                        positionListener?.rightTogglePositionChanged(xOf(maxValue), maxValue)
                    }
                    else -> return false
                }
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragState.mode == DragMode.NO_DRAGGING) return false
                dragState = DragStateFactory.idle()
                parent?.requestDisallowInterceptTouchEvent(false)
                draggingListener?.onDraggingStateChanged(DragMode.NO_DRAGGING)
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()
}
