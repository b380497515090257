package app.job

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.OptionListAdapter
import com.google.android.material.color.MaterialColors

/**
 * The option list that drops down under a selector of the compress and audio screens. [type]
 * picks the options: 0 encoding speed (an x264 preset), 1 compress output format, 2 encoder,
 * 3 audio sample rate, 4 audio bitrate (OptionListAdapter's groups). The popup shows itself under
 * [anchor] as soon as it is built; the row whose text equals [currentText] is highlighted. A row
 * tap hands the option's string resource to [onSelect] and closes the popup (CallbackAction 0).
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
        // The rows are the app's option list (OptionListAdapter, group = type); a row tap goes
        // through PositionClickListener to CallbackAction 0 (onSelect, then dismiss).
        contentView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = OptionListAdapter(type, currentText ?: "", CallbackAction(0, onSelect, this@DropdownPopup))
        }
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
}
