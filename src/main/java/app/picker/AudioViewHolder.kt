/*
 * Draws an audio row as selected or unselected, and when asked also sets the media's flag and
 * updates the shared task queue. Pass updateSelection false to restyle a row, such as on rebind,
 * without touching the queue.
 */
package app.picker

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AudioItemBinding
import app.job.AppState
import util.ViewUtils
import com.video.compress.and.convert.model.Media

class AudioViewHolder(val binding: AudioItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun select(audio: Media, updateSelection: Boolean) {
        binding.root.strokeWidth = 5
        ViewUtils.setHidden(binding.hover, false)
        ViewUtils.setHidden(binding.ivChecked, false)
        if (updateSelection) {
            audio.isSelected = true
            AppState.taskQueue.add(audio)
        }
    }

    fun deselect(audio: Media, updateSelection: Boolean) {
        binding.root.strokeWidth = 0
        ViewUtils.hide(binding.hover)
        ViewUtils.hide(binding.ivChecked)
        if (updateSelection) {
            audio.isSelected = false
            // Matching is by id, so every queued entry with this id is removed, even a different
            // Media instance.
            AppState.taskQueue.removeIf(MediaIdMatcher(audio, 0))
        }
    }
}
