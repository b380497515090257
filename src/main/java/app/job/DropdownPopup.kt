package app.job

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.color.MaterialColors
import com.video.compress.and.convert.R

/**
 * The option list that drops down under a selector of the compress and audio screens. [type]
 * picks the options: 0 encoding speed (an x264 preset), 1 compress output format, 2 encoder,
 * 3 audio sample rate, 4 audio bitrate. The popup shows itself under [anchor] as soon as it is
 * built; the row whose text equals [currentText] is drawn bold. A row tap hands the option's
 * string resource to [onSelect] and closes the popup (CallbackAction 0).
 */
class DropdownPopup(
    type: Int,
    anchor: View,
    currentText: CharSequence?,
    onSelect: (Int) -> Unit
) : PopupWindow(anchor.context) {

    init {
        val context = anchor.context
        val density = context.resources.displayMetrics.density
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val rowClick = CallbackAction(0, onSelect, this)
        for (option in options(type)) {
            val label = context.getString(option)
            val row = AppCompatTextView(context).apply {
                text = label
                gravity = Gravity.CENTER_VERTICAL
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                val padH = (16 * density).toInt()
                val padV = (12 * density).toInt()
                setPadding(padH, padV, padH, padV)
                if (label == currentText?.toString()) setTypeface(typeface, Typeface.BOLD)
                setOnClickListener { rowClick.invoke(option) }
            }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        contentView = ScrollView(context).apply { addView(list) }
        setBackgroundDrawable(GradientDrawable().apply {
            cornerRadius = 12 * density
            setColor(MaterialColors.getColor(anchor, com.google.android.material.R.attr.colorSurface, 0xFFFFFFFF.toInt()))
        })
        elevation = 8 * density
        width = if (anchor.width > 0) anchor.width else ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        showAsDropDown(anchor)
    }

    companion object {
        /** The string resources listed for a dropdown type. */
        fun options(type: Int): List<Int> = when (type) {
            0 -> listOf(
                R.string.preset_ultrafast, R.string.preset_superfast, R.string.preset_veryfast,
                R.string.preset_faster, R.string.preset_fast, R.string.preset_medium,
                R.string.preset_slow, R.string.preset_slower, R.string.preset_veryslow
            )
            // "Original" keeps each file's own extension (ConvertFilesTask).
            1 -> listOf(
                R.string.text_original, R.string.format_mp4, R.string.format_mkv, R.string.format_mov,
                R.string.format_avi, R.string.format_webm
            )
            2 -> listOf(R.string.encoder_h264, R.string.error_message)
            // The sample-rate labels BuildTasksCoroutine maps to 44100, 48000 and 96000.
            3 -> listOf(2131886306, 2131886373, 2131886315)
            else -> listOf(
                R.string.bitrate_64k, R.string.bitrate_96k, R.string.bitrate_128k,
                R.string.bitrate_192k, R.string.bitrate_256k, R.string.bitrate_320k
            )
        }
    }
}
