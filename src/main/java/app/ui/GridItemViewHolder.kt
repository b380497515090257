/*
 * Holds a plain-item binding, with its root view as the row.
 */
package app.ui

import app.databinding.PlainItemBinding
import androidx.recyclerview.widget.RecyclerView

class GridItemViewHolder(val binding: PlainItemBinding) : RecyclerView.ViewHolder(binding.root)
