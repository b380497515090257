/*
 * A five-emoji rating bar in which each emoji stays dimmed to 0.3 alpha until the rating reaches
 * it. The emoji views are built in a post block once the bar has a width. That block also sets
 * itemWidth and schedules the intro task 200 ms later on a main-thread handler. While that handler
 * is set, touches are refused; once it is cleared, dragging updates the highlight and lifting
 * reports the rating to ratingListener.
 */
package com.video.compress.and.convert.common.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.video.compress.and.convert.R
import util.ViewUtils
import ads.scar.DispatchTask

class EmojiRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {
    @JvmField
    var handler: Handler? = null
    var userRating: Int = 0

    private val emojiResIds = listOf(
        R.drawable.emoji_painful_swollen,
        R.drawable.emoji_tire,
        R.drawable.emoji_disappointed,
        R.drawable.emoji_smiley,
        R.drawable.emoji_teeth_grinning
    )
    var itemWidth: Int = 0

    @JvmField val emojiViews = ArrayList<ImageView>()
    private val animationRunnable = DispatchTask(this, 14)
    var ratingListener: ((rating: Int) -> Unit)? = null
    @JvmField var onFinished: (() -> Unit)? = null

    init {
        setupEmojiViews()
    }

    private fun setupEmojiViews() {
        // Five emojis with weight 1 each share the leftover width equally beyond their 35 dp base.
        weightSum = emojiResIds.size.toFloat()
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        post {
            emojiResIds.forEachIndexed { _, resId ->
                val view = AppCompatImageView(context, null)
                view.layoutParams = LayoutParams(ViewUtils.dpToPx(35), MATCH_PARENT, 1f)
                view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                view.setImageResource(resId)
                view.alpha = 0.3f
                emojiViews.add(view)
                addView(view)
            }
            handler = Handler(Looper.getMainLooper())
            // Each emoji gets an integer share of the measured width: a 1000 px bar gives
            // itemWidth 200.
            itemWidth = width / emojiResIds.size
            handler!!.postDelayed(animationRunnable, 200L)
        }
    }

    /**
     * Drops the listeners, the pending intro and the handler reference when detached.
     */
    override fun onDetachedFromWindow() {
        emojiViews.clear()
        onFinished = null
        ratingListener = null
        handler?.removeCallbacks(animationRunnable)
        handler = null
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        if(event == null) return true
        // Returning false while the handler is set means the bar takes no part in the gesture.
        if (handler != null) {
            return false
        }
        return when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // With itemWidth 200, x = 450 gives 450 / 200 = 2.25 → 2 + 1 = 3. x = 1050 gives
                // 6, which setRating brings down to 5.
                val rating = (event.x / itemWidth).toInt() + 1
                setRating(rating)
                true
            }

            MotionEvent.ACTION_UP -> {
                // A lift past either edge counts as the nearest emoji.
                val rating = ((event.x / itemWidth).toInt() + 1).coerceIn(1, emojiResIds.size)
                // The listener gets the clamped value before the highlight is repainted.
                ratingListener?.invoke(rating)
                setRating(rating)
                super.performClick()
                true
            }

            else -> true
        }
    }

    fun setOnRatingChangeListener(listener: (rating: Int) -> Unit) {
        ratingListener = listener
    }

    fun setOnAnimationEndListener(listener: () -> Unit) {
        onFinished = listener
    }

    fun setRating(rating: Int) {
        this.userRating = rating
        // A touch past either edge counts as the nearest emoji (0 stays: the intro's reset).
        if (rating > emojiResIds.size || rating < 0) this.userRating = rating.coerceIn(1, emojiResIds.size)
        // When the bar is detached, the rating is still stored but no view alpha changes.
        if (!isAttachedToWindow) {
            return
        }
        emojiViews.forEachIndexed { index, emojiView ->
            emojiView.apply {
                // Rating 3 lights indices 0 to 2 and leaves indices 3 and 4 dimmed.
                alpha = if (index < userRating) 1.0f else 0.3f
            }
        }
    }
}
