/*
 * Holds a media-item binding, with its root view as the row.
 */
package app.ui

import app.databinding.MediaItemBinding
import androidx.recyclerview.widget.RecyclerView

class ListItemViewHolder(val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root)
