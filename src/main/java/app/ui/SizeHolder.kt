package app.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardImageTextBinding

/**
 * Holder whose item view is the binding's card root.
 */
class SizeHolder(val binding: CardImageTextBinding) : RecyclerView.ViewHolder(binding.card)
