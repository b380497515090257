/*
 * One click handler serves two lists, chosen by kind: 0 for media thumbnails, any other value for
 * theme swatches. For media it toggles selection through the VideoViewHolder and then always
 * reports the click to the adapter's callback. For themes it records the clicked position as
 * selected, refreshes the previously selected row and reports the new index. The adapter, target
 * and holder must be the types each branch casts them to, or the cast throws a ClassCastException.
 */
package app.picker

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThumbnailBinding
import app.job.AppState
import app.media.MediaSelectAction
import app.ui.ColorHolder
import app.ui.ThemeAdapter
import util.ViewUtils
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Process

class ItemClickListener(
    val adapter: ListAdapter<*, *>,
    val target: Any,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val mediaAdapter: MediaAdapter = adapter as MediaAdapter
                val media: Media = target as Media
                // Selection changes only outside Creation mode or while the adapter's playing flag
                // is set; otherwise the click is just forwarded below.
                if (AppState.process != Process.Creation || mediaAdapter.playing) {
                    if (media.isSelected) {
                        val videoHolder: VideoViewHolder = holder as VideoViewHolder
                        videoHolder.deselect(media, true)
                    } else {
                        val videoHolder: VideoViewHolder = holder as VideoViewHolder
                        val proceed = MediaSelectAction(2, holder, media)
                        val owner: MediaAdapter = videoHolder.adapter
                        // With a limit of one, the previous selection is replaced
                        if (owner.limit == 1 && AppState.taskQueue.size == 1) {
                            val current: List<Media> = owner.currentList
                            // Looks for the row of the single queued item so its flag can be
                            // cleared and the row redrawn. If that item is not in the current
                            // list, the queued object itself becomes currentMedia.
                            val index = current.indexOfFirst { it.id == AppState.taskQueue[0].id }
                            if (index != -1) {
                                current[index].isSelected = false
                                AppState.currentMedia = current[index]
                                owner.notifyItemChanged(index)
                            } else {
                                AppState.currentMedia = AppState.taskQueue[0]
                            }
                            // The queue is emptied before proceed runs, so proceed starts with no
                            // earlier selection queued.
                            AppState.taskQueue.clear()
                            proceed.invoke()
                        } else {
                            proceed.invoke()
                        }
                    }
                }
                mediaAdapter.click.invoke(media)
            }

            else -> {
                val themeAdapter: ThemeAdapter = adapter as ThemeAdapter
                val binding: ThumbnailBinding = target as ThumbnailBinding
                val previous: Int = themeAdapter.selectedTheme
                val icon: AppCompatImageView = binding.icon
                ViewUtils.setHidden(icon, false)
                val colorHolder: ColorHolder = holder as ColorHolder
                themeAdapter.selectedTheme = colorHolder.absoluteAdapterPosition
                // Only the old row is refreshed here; the new row's icon was already shown above.
                themeAdapter.notifyItemChanged(previous)
                themeAdapter.clickListener.invoke(themeAdapter.selectedTheme)
            }
        }
    }
}
