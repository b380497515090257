package app.picker

import androidx.recyclerview.widget.r0_2
import app.databinding.CardTextBinding

/**
 * The superclass receives binding.root, and the binding is kept for direct access to its views.
 */
class BindingViewHolder(val binding: CardTextBinding): r0_2(binding.root)
