package app.picker

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VideoItemBinding
import app.job.AppState
import app.view.ViewUtils
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.model.Media

class VideoViewHolder(val adapter: MediaAdapter, val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * updateSelection false restyles the card only. True also sets isSelected and appends to the
     * shared queue, with no duplicate check.
     */
    fun select(video: Media, updateSelection: Boolean) {
        val card: MaterialCardView = binding.root
        card.strokeWidth = 5
        val hover: View = binding.hover
        ViewUtils.setHidden(hover, false)
        val checked: AppCompatImageView = binding.ivChecked
        ViewUtils.setHidden(checked, false)
        if (updateSelection) {
            video.isSelected = true
            AppState.taskQueue.add(video)
        }
    }

    /**
     * Removal matches by id, so any queued copy of this video is dropped, even a different
     * instance.
     */
    fun deselect(video: Media, updateSelection: Boolean) {
        val card: MaterialCardView = binding.root
        card.strokeWidth = 0
        val hover: View = binding.hover
        ViewUtils.hide(hover)
        val checked: AppCompatImageView = binding.ivChecked
        ViewUtils.hide(checked)
        if (updateSelection) {
            video.isSelected = false
            AppState.taskQueue.removeIf(MediaIdMatcher(video, 1))
        }
    }
}
