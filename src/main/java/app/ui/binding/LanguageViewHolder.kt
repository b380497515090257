/*
 * Holds a row's card binding so the adapter can fill its views.
 */
package app.ui.binding

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardTextBinding

class LanguageViewHolder(
    val binding: CardTextBinding
) : RecyclerView.ViewHolder(binding.root)
