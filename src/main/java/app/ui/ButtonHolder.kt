/*
 * A RecyclerView holder whose item view is the binding's frame.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardButtonBinding

class ButtonHolder(val binding: CardButtonBinding) : RecyclerView.ViewHolder(binding.frame)
