/*
 * Holds a list-item binding whose root view is cast to RelativeLayout.
 */
package app.ui

import app.databinding.ListItemBinding
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

class RelativeViewHolder(val binding: ListItemBinding) :
    RecyclerView.ViewHolder(binding.root as RelativeLayout)
