/*
 * Applies the same selection styling as the audio row, but to video rows, and also keeps the
 * owning MediaAdapter, whose limit and current list the click listener reads. With updateSelection
 * false only the look changes.
 */
package app.picker

import androidx.recyclerview.widget.RecyclerView
import app.databinding.VideoItemBinding
import app.job.AppState
import util.ViewUtils
import com.video.compress.and.convert.model.Media

class VideoViewHolder(val adapter: MediaAdapter, val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun select(video: Media, updateSelection: Boolean) {
        binding.root.strokeWidth = 5
        ViewUtils.setHidden(binding.hover, false)
        ViewUtils.setHidden(binding.ivChecked, false)
        if (updateSelection) {
            video.isSelected = true
            AppState.taskQueue.add(video)
        }
    }

    fun deselect(video: Media, updateSelection: Boolean) {
        binding.root.strokeWidth = 0
        ViewUtils.hide(binding.hover)
        ViewUtils.hide(binding.ivChecked)
        if (updateSelection) {
            video.isSelected = false
            // Every queued entry with this id is removed, not only this instance.
            AppState.taskQueue.removeIf(MediaIdMatcher(video, 1))
        }
    }
}
