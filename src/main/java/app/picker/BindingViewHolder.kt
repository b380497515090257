/*
 * RecyclerView row holder keeping the card's binding, whose root is the row view.
 */
package app.picker

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardTextBinding

class BindingViewHolder(val binding: CardTextBinding): RecyclerView.ViewHolder(binding.root)
