/*
 * Holds a row binding whose content view is an AppCompatTextView that is also the holder's root
 * view.
 */
package app.ui

import app.databinding.RecyclerRowBinding
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class TextViewHolder(val binding: RecyclerRowBinding) : RecyclerView.ViewHolder(
    binding.content as AppCompatTextView
)
