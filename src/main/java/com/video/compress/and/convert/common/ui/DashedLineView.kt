/*
 * Draws a horizontal dashed line: rounded bars 3 px tall, centered vertically and repeated from
 * the left edge across the full width.
 */
package com.video.compress.and.convert.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.video.compress.and.convert.R
import util.ViewUtils

class DashedLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs, 0) {
    private val gapLength = ViewUtils.dpToPx(5)
    private val dashLength = ViewUtils.dpToPx(25)
    private val strokeWidth = 1.5f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = context.getColor(R.color.dash_line_color)
    }
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This is the top of a bar 2 × strokeWidth = 3 px tall, centered in the view. A 20 px high
        // view gives (20 − 3) / 2 = 8.5, so the bar spans 8.5 to 11.5.
        val y = (height.toFloat() - (strokeWidth * 2)) / 2
        var startX = 0f

        while (startX < width) {
            rect.left = startX
            rect.top = y
            // Each bar is dashLength wide and bars start gapLength + dashLength apart. So 25dp bars
            // are separated by 5dp spaces.
            rect.right = startX + dashLength
            rect.bottom = y + (strokeWidth * 2)
            // A corner radius of 1.5 px is half the bar height, so each bar has fully rounded
            // ends. The last bar can run past the right edge.
            canvas.drawRoundRect(rect, strokeWidth, strokeWidth, paint)
            startX += gapLength + dashLength
        }
    }
}
