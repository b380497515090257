/*
 * Holds a card-button binding for one row, whose root view is the binding's frame cast to
 * MaterialCardView.
 */
package app.ui

import app.databinding.CardButtonBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

class CardViewHolder(val binding: CardButtonBinding) :
    RecyclerView.ViewHolder(binding.frame as MaterialCardView)
