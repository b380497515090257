/*
 * Handles a click on a selectable row in one of two adapters, chosen by index. Index 0 serves
 * ExtensionAdapter card rows and any other index serves RatioAdapter rows. Clicking the row that
 * is already selected does nothing. Otherwise, the old row is rebound, the clicked row is
 * highlighted directly, selectedPosition is updated and the adapter's callback receives the value.
 */
package app.ui

import app.crop.AspectRatio
import app.databinding.CardButtonBinding
import app.databinding.ListItemBinding
import app.image.UiUtils
import androidx.viewbinding.ViewBinding
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

class SelectionClickListener(
    val holder: RecyclerView.ViewHolder,
    val adapter: ListAdapter<*, *>,
    val binding: ViewBinding,
    val value: Any?,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        // The casts below assume the holder, adapter, binding and value match the chosen branch; a
        // mismatch throws ClassCastException.
        when (index) {
            0 -> {
                val cardViewHolder = holder as CardViewHolder
                val extensionAdapter = adapter as ExtensionAdapter
                val cardButtonBinding = binding as CardButtonBinding
                val ext = value as Int?
                val adapterPosition = cardViewHolder.absoluteAdapterPosition
                val selectedPosition = extensionAdapter.selectedPosition
                // For example, if selectedPosition is 2 and row 5 is clicked, row 2 is rebound
                // without the highlight, row 5 gets the primary stroke, selectedPosition becomes 5
                // and onClick receives the id.
                if (adapterPosition != selectedPosition) {
                    // The old position is notified before it is overwritten, so the rebind clears
                    // the old row's highlight.
                    extensionAdapter.notifyItemChanged(selectedPosition)
                    (cardButtonBinding.frame as MaterialCardView).setStrokeColor(UiUtils.primaryColor)
                    extensionAdapter.selectedPosition = adapterPosition
                    val onClick = extensionAdapter.onClick
                    // A null value throws NullPointerException here, after the selection has
                    // already moved.
                    onClick.invoke(ext!!)
                }
            }

            else -> {
                val relativeViewHolder = holder as RelativeViewHolder
                val ratioAdapter = adapter as RatioAdapter
                val listItemBinding = binding as ListItemBinding
                val ratio = value as AspectRatio?
                val adapterPosition = relativeViewHolder.absoluteAdapterPosition
                val selectedPosition = ratioAdapter.selectedPosition
                if (adapterPosition != selectedPosition) {
                    // This branch recolors both the card stroke and the label text, unlike the
                    // extension branch, which only changes the stroke.
                    ratioAdapter.notifyItemChanged(selectedPosition)
                    (listItemBinding.separator as MaterialCardView).setStrokeColor(UiUtils.primaryColor)
                    (listItemBinding.label as AppCompatTextView).setTextColor(UiUtils.primaryColor)
                    ratioAdapter.selectedPosition = adapterPosition
                    val clickListener = ratioAdapter.clickListener
                    // As in the extension branch, a null ratio throws here after the selection has
                    // already changed.
                    clickListener.invoke(ratio!!)
                }
            }
        }
    }
}
