/*
 * Shows extension ids as selectable cards. The card at selectedPosition gets the primary stroke
 * color and all other cards get the secondary one. A click runs SelectionClickListener with index
 * 0, which moves the selection, has the old card rebound and passes the id to onClick.
 */
package app.ui

import android.view.View
import app.databinding.CardButtonBinding
import app.image.UiUtils
import app.picker.DiffItemCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.common.ui.ExtensionView
import androidx.viewbinding.ViewBindings
import com.video.compress.and.convert.R

class ExtensionAdapter(
    val onClick: (Int) -> Any?
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffItemCallback(4)) {

    /**
     * Starts at 0, so the first card appears selected before any click.
     */
    var selectedPosition: Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Items must be Int extension ids; any other item type throws ClassCastException here.
        val id = item as Int
        val cardButtonBinding = (holder as CardViewHolder).binding
        (cardButtonBinding.content as ExtensionView).run {
            setExtension(id)
        }
        val card = cardButtonBinding.frame as MaterialCardView
        UiUtils.setOnClickAction(
            card,
            SelectionClickListener(
                holder,
                this, cardButtonBinding, id, 0
            )
        )
        // The stroke is set on every bind, so a recycled card never keeps the highlight of the row
        // it showed before.
        card.setStrokeColor(
            if (selectedPosition == position)
                UiUtils.primaryColor
            else UiUtils.secondaryColor
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_extension, parent, false)
        // Inflation fails fast with the resource name if the layout lacks iv_extension.
        val extensionView = ViewBindings.findChildViewById<View>(view, R.id.iv_extension) as ExtensionView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_extension)
            )
        val itemCardButtonBinding = CardButtonBinding(view as MaterialCardView, extensionView, 1)
        return CardViewHolder(itemCardButtonBinding)
    }
}
