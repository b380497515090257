/*
 * Draws a 20 dp tall pill-shaped progress bar: a light gray track with a fill whose width is the
 * progress percent of the view width. The fill is painted with a left-to-right gradient from the
 * primary to the secondary theme color. animateProgress leaves indeterminate mode if needed and
 * runs a ValueAnimator from the current progress to the target, with an AnimatorUpdateDispatcher
 * as its only update listener. In indeterminate mode a DispatchTask is posted on the main handler,
 * and drawing uses indeterminatePosition instead of progress.
 */
package com.video.compress.and.convert.common.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import util.ViewUtils
import app.util.AnimatorUpdateDispatcher
import ads.scar.DispatchTask
import app.image.UiUtils

class GradientProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {
    //for animation
    private val bounds = RectF()
    var progress = DEFAULT_VALUE.toFloat()
    private var indeterminate = false
    var indeterminatePosition = DEFAULT_VALUE

    // draw
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
    }
    /**
     * Colors are captured once at construction, so later theme changes do not reach an existing
     * bar.
     */
    private val gradientColors = intArrayOf(UiUtils.primaryColor, UiUtils.secondaryColor)
    @JvmField val handler = Handler(Looper.getMainLooper())
    private val animator = ValueAnimator()
    private val indeterminateRunnable = DispatchTask(this, 15)

    /** Read by the indeterminate runnable (ads.scar.DispatchTask kind 15): true while it should keep stepping. */
    val running get() = indeterminate

    private fun setIndeterminate(indeterminate: Boolean) {
        this.indeterminate = indeterminate
        if (indeterminate) {
            handler.post(indeterminateRunnable)
        } else {
            handler.removeCallbacks(indeterminateRunnable)
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient is rebuilt on every size change so it spans exactly the current width.
        val gradient = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            gradientColors, null, Shader.TileMode.CLAMP
        )
        progressPaint.shader = gradient
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is fixed at 20 dp whatever the parent asks for; width follows the spec size.
        val height = ViewUtils.dpToPx(20)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        bounds.set(0f, 0f, viewWidth, viewHeight)
        canvas.drawRoundRect(bounds, viewHeight / 2, viewHeight / 2, trackPaint)

        if (indeterminate) {
            val progressWidth = indeterminatePosition / 100f * viewWidth
            bounds.set(0f, 0f, progressWidth, viewHeight)
            canvas.drawRoundRect(bounds, viewHeight / 2, viewHeight / 2, progressPaint)
        } else {
            // Both values are percentages: progress 25 on a 400 px wide bar fills 100 px.
            val progressWidth = progress / 100f * viewWidth
            bounds.set(0f, 0f, progressWidth, viewHeight)
            canvas.drawRoundRect(bounds, viewHeight / 2, viewHeight / 2, progressPaint)
        }
    }

    companion object Helpers {
        private const val DEFAULT_VALUE = 0

        @JvmStatic
        fun GradientProgress.animateProgress(value: Int) {
            if (indeterminate) {
                setIndeterminate(false)
            }
            animator.setFloatValues(progress, value.toFloat())
            // Clearing old listeners first keeps repeated calls from stacking update listeners on
            // the one shared animator.
            animator.removeAllUpdateListeners()
            animator.addUpdateListener(AnimatorUpdateDispatcher(this, 9))
            animator.start()
        }
    }
}
