/*
 * Swatch holder whose item view is the binding's container, cast to FrameLayout.
 */
package app.ui

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThumbnailBinding

class ColorHolder(val binding: ThumbnailBinding) : RecyclerView.ViewHolder(binding.container as FrameLayout)
