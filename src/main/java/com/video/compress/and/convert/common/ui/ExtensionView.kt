/*
 * Builds a small file-type badge by stacking four children in a FrameLayout. The first is a base
 * file shape. Next come a top and a bottom shape, chosen by whether AppState.process is Convert
 * and tinted with the primary and secondary theme colors. A text label is added last, so it sits
 * on top. Colors are read from UiUtils when the view is constructed, so a later theme change only
 * affects new badges. setExtension fills the label from a string resource.
 */
package com.video.compress.and.convert.common.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Process
import util.ViewUtils
import androidx.core.content.res.ResourcesCompat
import app.job.AppState
import app.image.UiUtils

class ExtensionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0) {

    private val extensionLabel: AppCompatTextView

    init {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        AppCompatImageView(context)
            .apply { layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT) }
            .apply { setImageResource(R.drawable.file_shape) }
            .also { addView(it) }
        AppCompatImageView(context)
            .apply { layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT) }
            .apply {
                // Any process other than Convert gets the audio shapes.
                setImageResource(
                    if (AppState.process == Process.Convert) R.drawable.video_main_top_shape2
                    else R.drawable.audio_main_top_shape
                )
            }
            .also { UiUtils.tintPrimary(it) }
            .also { addView(it) }
        AppCompatImageView(context)
            .apply { layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT) }
            .apply {
                setImageResource(
                    if (AppState.process == Process.Convert) R.drawable.video_main_bottom_shape2
                    else R.drawable.audio_main_bottom_shape
                )
            }
            .also { UiUtils.tintSecondary(it) }
            .also { addView(it) }
        extensionLabel = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                .apply { gravity = Gravity.BOTTOM }
                .apply { leftMargin = ViewUtils.dpToPx(2); bottomMargin = ViewUtils.dpToPx(4) }
            setTextColor(Color.BLACK)
            minWidth = ViewUtils.dpToPx(30)
            // This padding is in raw pixels; setExtension resets it to these same values before
            // widening it.
            setPadding(0, 6, 0, 4)
            textAlignment = TEXT_ALIGNMENT_CENTER
            textSize = 9f
            setTypeface(ResourcesCompat.getFont(context, R.font.montserrat_semibold), Typeface.BOLD)
            // The label background is a rounded rectangle filled with the primary color and
            // outlined 5 px in the secondary color. Its radius and stroke are raw pixels, not dp.
            background = GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                setCornerRadius(6f)
                setColor(UiUtils.primaryColor)
                setStroke(5, UiUtils.secondaryColor)
            }
        }.also { addView(it) }
    }

    fun setExtension(extension: Int) {
        // extension is a string resource id, not the text itself. Its string is read twice, once
        // to measure the length and once to display it.
        val value = context.getString(extension)
        // Labels whose length is not 3 get 8/10px side padding. A later 3-character value on the
        // same view keeps that padding.
        // A recycled chip first gets the plain padding back, so only this label's length counts.
        extensionLabel.setPadding(0, 6, 0, 4)
        if (value.length != 3) {
            extensionLabel.setPadding(8, 6, 10, 4)
        }
        extensionLabel.text = context.getString(extension)
    }
}
