/*
 * A full-width card button with a 45 dp gradient strip, a centered single-line marquee title and
 * an arrow image at the end rotated 180 degrees. It starts fully transparent and posts a
 * DispatchRunnable once constructed. hide and show slide it down by twice its height and back.
 * setEnabledAnimated fades between full and half alpha while keeping isEnabled in step.
 */
package com.video.compress.and.convert.common.ui

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.R
import util.ViewUtils
import androidx.core.content.res.ResourcesCompat
import app.runner.DispatchRunnable
import app.image.UiUtils

class NextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs, 0) {

    private val background: View
    private val titleView: AppCompatTextView

    init {
        // setEnabledAnimated changes alpha only on a change of enabled state, so enabling a button
        // that is already enabled leaves this at 0.
        alpha = 0f
        setCardBackgroundColor(Color.TRANSPARENT)
        radius = 30f
        cardElevation = 30f
        useCompatPadding = true
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // Inside apply, background is the new child's own drawable property, not this class's
        // field of the same name.
        background = View(context).apply {
            layoutParams = LayoutParams(MATCH_PARENT, ViewUtils.dpToPx(45))
            background = UiUtils.createGradientDrawable()
        }.also { addView(it) }
        val container = RelativeLayout(context)
        container.layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        AppCompatImageView(context)
            .apply {
                layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    .apply {
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        marginEnd = context.resources.getDimensionPixelSize(R.dimen.base_space)
                    }
            }
            .apply { rotation = 180f }
            .apply { setImageResource(R.drawable._baseline_light_arrow_right_alt_24) }
            .also { container.addView(it) }
        titleView = AppCompatTextView(context)
            .apply {
                layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    .apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
            }
            .apply { setTextColor(Color.WHITE) }
            .apply { ellipsize = TextUtils.TruncateAt.MARQUEE }
            .apply { textSize = 18f }
            .apply { maxWidth = ViewUtils.dpToPx(250) }
            .apply { isSelected = true }
            .apply { isSingleLine = true }
            .apply { typeface = ResourcesCompat.getFont(context, R.font.montserrat_semibold) }
            .apply { translationX = -10f }
            .apply { translationY = 1f }
            .also { container.addView(it) }
        addView(container)
        post(DispatchRunnable(this, 19))
    }

    fun hide() {
        animate()
            .translationY(height.toFloat() * 2f)
            .start()
    }

    fun show() {
        // Nothing happens when the button is detached or already in place, so repeated calls do
        // not restart the 400 ms slide.
        if (!isAttachedToWindow || translationY == 0f) {
            return
        }
        animate()
            .setDuration(400)
            .translationY(0f)
            .start()
    }

    // Callers set it as setTitle(x): the setter has another JVM name so that function can exist.
    @set:JvmName("updateTitle")
    var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    fun setTitle(value: String) {
        title = value
    }

    fun setEnabledAnimated(value: Boolean) {
        if (value) {
            // Alpha is animated only on a real change of state; isEnabled itself is always set to
            // the requested value.
            if (!isEnabled) {
                animate()
                    .alpha(1f)
                    .start()
            }
            isEnabled = true
        } else {
            if (isEnabled) {
                animate()
                    .alpha(.5f)
                    .start()
            }
            isEnabled = false
        }
    }

    /** Short forms used by the settings screen (Apply enabled only when the theme changed). */
    fun enable() = setEnabledAnimated(true)

    fun disable() = setEnabledAnimated(false)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
