/*
 * Stand-in for com.zhpan.indicator.IndicatorView (io.github.zhpanvip:viewpagerindicator), which no
 * registry here serves. Only the members the app calls, with the real names and argument types:
 * the style/slide-mode/size setters, notifyDataChanged() and the ViewPager2 page callbacks.
 * It draws the page dots (circles, or rounded rects for ROUND_RECT) and moves the checked one with
 * the scroll offset; WORM stretches it towards the next page while scrolling.
 */
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zhpan.indicator.enums.IndicatorSlideMode.Companion.NORMAL
import com.zhpan.indicator.enums.IndicatorSlideMode.Companion.WORM
import com.zhpan.indicator.enums.IndicatorStyle.Companion.CIRCLE
import com.zhpan.indicator.enums.IndicatorStyle.Companion.ROUND_RECT
import kotlin.math.max

open class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    private var indicatorStyle = CIRCLE
    private var slideMode = NORMAL
    private var pageSize = 0
    private var normalColor = Color.parseColor("#8C6C6D72")
    private var checkedColor = Color.parseColor("#8C18171C")
    private var sliderHeight = 8 * density
    private var normalSliderWidth = 8 * density
    private var checkedSliderWidth = 8 * density
    private var sliderGap = 8 * density
    private var currentPosition = 0
    private var slideProgress = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setIndicatorStyle(indicatorStyle: Int): IndicatorView = apply { this.indicatorStyle = indicatorStyle }

    fun setSlideMode(slideMode: Int): IndicatorView = apply { this.slideMode = slideMode }

    fun setPageSize(pageSize: Int): IndicatorView = apply { this.pageSize = pageSize }

    fun setSliderHeight(sliderHeight: Float): IndicatorView = apply { this.sliderHeight = sliderHeight }

    fun setSliderWidth(normalSliderWidth: Float, checkedSliderWidth: Float): IndicatorView = apply {
        this.normalSliderWidth = normalSliderWidth
        this.checkedSliderWidth = checkedSliderWidth
    }

    fun setSliderGap(sliderGap: Float): IndicatorView = apply { this.sliderGap = sliderGap }

    fun setSliderColor(normalColor: Int, checkedColor: Int): IndicatorView = apply {
        this.normalColor = normalColor
        this.checkedColor = checkedColor
    }

    fun setNormalColor(normalColor: Int): IndicatorView = apply { this.normalColor = normalColor }

    fun setCheckedColor(checkedColor: Int): IndicatorView = apply { this.checkedColor = checkedColor }

    /** Applies the options set above: re-measures and redraws. */
    open fun notifyDataChanged() {
        requestLayout()
        invalidate()
    }

    open fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (slideMode != NORMAL && pageSize > 1) {
            currentPosition = position
            slideProgress = positionOffset
            invalidate()
        }
    }

    open fun onPageSelected(position: Int) {
        if (slideMode == NORMAL || pageSize <= 1) {
            currentPosition = position
            slideProgress = 0f
            invalidate()
        }
    }

    open fun onPageScrollStateChanged(state: Int) {}

    private val maxWidth get() = max(normalSliderWidth, checkedSliderWidth)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = if (pageSize <= 0) 0f else (pageSize - 1) * (normalSliderWidth + sliderGap) + maxWidth
        setMeasuredDimension(
            resolveSize((w + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((sliderHeight + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageSize <= 1) return
        val top = (height - sliderHeight) / 2f
        val step = normalSliderWidth + sliderGap
        val radius = if (indicatorStyle == ROUND_RECT) sliderHeight / 2f else max(sliderHeight, normalSliderWidth) / 2f
        paint.color = normalColor
        for (i in 0 until pageSize) {
            val left = paddingLeft + i * step + (maxWidth - normalSliderWidth) / 2f
            rect.set(left, top, left + normalSliderWidth, top + sliderHeight)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
        // The checked slider sits on the current page and follows the scroll offset; WORM first
        // stretches its right edge to the next page, then pulls the left edge after it.
        val start = paddingLeft + currentPosition * step + (maxWidth - checkedSliderWidth) / 2f
        // Every mode but NORMAL and WORM slides the checked slider by the scroll offset in this
        // stub, SCALE and COLOR included, unlike the library, where SCALE and COLOR scale or
        // recolour the sliders instead.
        val (left, right) = if (slideMode == WORM) {
            val head = step * (slideProgress * 2f).coerceAtMost(1f)
            val tail = step * ((slideProgress - 0.5f) * 2f).coerceAtLeast(0f)
            start + tail to start + checkedSliderWidth + head
        } else {
            val shift = step * slideProgress
            start + shift to start + checkedSliderWidth + shift
        }
        paint.color = checkedColor
        rect.set(left, top, right, top + sliderHeight)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
