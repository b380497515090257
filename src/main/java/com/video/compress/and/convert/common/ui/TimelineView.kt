/*
 * Lays out a horizontal strip of equal-width image slots, with the count taken from the
 * TimelineView attributes (6 by default). The slots start transparent when fadeIn is set.
 * startAnimation copies targetProgress into currentProgress and launches animateTimeline on the
 * main dispatcher with a duration scaled from animationDuration. dispatchDraw clips all children
 * to a rounded rectangle whose corner radius is AppState.padding.
 */
package com.video.compress.and.convert.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import com.video.compress.and.convert.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.job.AppState
import app.review.animateTimeline

class TimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    val itemViews = mutableListOf<ImageView>()
    var fadeIn: Boolean = true
    var currentProgress: Float = 0f
    var targetProgress: Float = 0f
    var label: String = ""
    var secondaryLabel: String = ""
    private val clipPath = Path()
    val animationDuration: Long = 1_000_000

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TimelineView)
        val count = a.getInt(R.styleable.TimelineView_count, 6)
        fadeIn = a.getBoolean(R.styleable.TimelineView_fadeIn, true)
        // The TypedArray must be recycled after its values are read.
        a.recycle()
        orientation = HORIZONTAL
        weightSum = count.toFloat()
        repeat(count) {
            val view = ImageView(context)
            if (fadeIn) {
                view.alpha = 0f
            }
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            // Zero width with weight 1 gives each slot width / count.
            view.layoutParams = LayoutParams(0, MATCH_PARENT, 1f)
            itemViews.add(view)
            addView(view)
        }
    }

    companion object Companion {
        @JvmStatic
        fun TimelineView.startAnimation() {
            currentProgress = targetProgress
            // The duration is half of animationDuration scaled by progress: targetProgress 0.5
            // gives 1,000,000 × 0.5 / 2 = 250,000.
            val duration = (animationDuration * currentProgress / 2).toLong()
            CoroutineScope(Dispatchers.Main).launch { animateTimeline(this@startAnimation, duration) }
        }

        /** Posted as app.runner.DispatchRunnable's default kind: starts the frame strip. */
        @JvmStatic
        fun redraw(view: TimelineView) = view.startAnimation()
    }

    override fun dispatchDraw(canvas: Canvas) {
        clipPath.reset()
        clipPath.addRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(),
            AppState.padding,
            AppState.padding, Path.Direction.CW
        )
        // Saving and restoring the canvas limits the rounded clip to the children drawn in
        // between.
        canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
