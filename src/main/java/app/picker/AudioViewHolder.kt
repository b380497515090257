package app.picker

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AudioItemBinding
import app.job.AppState
import app.view.ViewUtils
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.model.Media

class AudioViewHolder(val binding: AudioItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * With updateSelection false, only the visuals change. With true, the item is also marked and
     * appended to the queue, with no duplicate check.
     */
    fun select(audio: Media, updateSelection: Boolean) {
        val card: MaterialCardView = binding.root
        card.strokeWidth = 5
        val hover: View = binding.hover
        ViewUtils.setHidden(hover, false)
        val checked: AppCompatImageView = binding.ivChecked
        ViewUtils.setHidden(checked, false)
        if (updateSelection) {
            audio.isSelected = true
            AppState.taskQueue.add(audio)
        }
    }

    /**
     * With updateSelection true, every queued entry with this id is removed, not just one.
     */
    fun deselect(audio: Media, updateSelection: Boolean) {
        val card: MaterialCardView = binding.root
        card.strokeWidth = 0
        val hover: View = binding.hover
        ViewUtils.hide(hover)
        val checked: AppCompatImageView = binding.ivChecked
        ViewUtils.hide(checked)
        if (updateSelection) {
            audio.isSelected = false
            AppState.taskQueue.removeIf(MediaIdMatcher(audio, 0))
        }
    }
}
