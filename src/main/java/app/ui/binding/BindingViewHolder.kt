/*
 * Holds a CardImageTextBinding as a RecyclerView view holder whose item view is the card.
 */
package app.ui.binding

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardImageTextBinding

class BindingViewHolder(val binding: CardImageTextBinding) : RecyclerView.ViewHolder(binding.card)
