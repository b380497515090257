/*
 * Wraps a thumbnail binding as a RecyclerView view holder whose item view is the binding's
 * container, cast to a card view.
 */
package app.review

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThumbnailBinding
import com.google.android.material.card.MaterialCardView

class CardViewHolder(binding: ThumbnailBinding) : RecyclerView.ViewHolder(binding.container as MaterialCardView) {
    // binding of the card item
    @JvmField val binding: ThumbnailBinding = binding
}
