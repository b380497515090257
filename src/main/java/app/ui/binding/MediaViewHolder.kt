/*
 * Row holder for a RecyclerView that keeps the item's ListItemBinding, whose root becomes the
 * holder's itemView.
 */
package app.ui.binding

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBinding

class MediaViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)
