/*
 * Handles clicks on an audio row. The constructor used fixes the kind; both constructors take the
 * same four values in a different order. Kind 0 toggles selection while the adapter's playing flag
 * is set, only forwards the click in Creation mode, and otherwise toggles playback. Kind 1 always
 * toggles playback.
 */
package app.picker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AudioItemBinding
import app.job.AppState
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Process

class MediaClickListener private constructor(
    val kind: Int, val adapter: MediaAdapter, val media: Media, val holder: RecyclerView.ViewHolder, val binding: AudioItemBinding
) : View.OnClickListener {

    constructor(adapter: MediaAdapter, media: Media, holder: RecyclerView.ViewHolder, binding: AudioItemBinding) : this(0, adapter, media, holder, binding)

    constructor(holder: RecyclerView.ViewHolder, adapter: MediaAdapter, binding: AudioItemBinding, media: Media) : this(1, adapter, media, holder, binding)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val selecting: Boolean = adapter.playing
                val onClick = adapter.click
                if (selecting) {
                    if (media.isSelected) {
                        (holder as AudioViewHolder).deselect(media, true)
                    } else {
                        (holder as AudioViewHolder).select(media, true)
                    }
                    // The callback runs after the selection change, so it sees the updated flag
                    // and queue.
                    onClick.invoke(media)
                } else if (AppState.process == Process.Creation) {
                    onClick.invoke(media)
                } else {
                    // Outside selection and Creation mode, a row click starts or stops the audio
                    // instead.
                    MediaAdapter.togglePlayback(adapter, media, holder, binding)
                }
            }

            else -> {
                MediaAdapter.togglePlayback(adapter, media, holder, binding)
            }
        }
    }
}
