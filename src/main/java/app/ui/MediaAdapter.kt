/*
 * Shows Media items as rows whose layout depends on whether the current process is audio. Audio
 * rows show generic artwork and an uppercased file extension, and hide the play icon and
 * resolution. Video rows load a thumbnail, show the play icon, and show the resolution only when
 * both dimensions are known. onCreateViewHolder looks up each required child view in a fixed order
 * and fails with the name of the first one missing. Each row click goes to DispatchClickListener
 * with the adapter and that row's media.
 */
package app.ui

import android.view.View
import app.databinding.MediaItemBinding
import app.image.UiUtils
import app.job.AppState
import app.media.MediaUtils
import app.picker.DiffItemCallback
import app.picker.DispatchClickListener
import app.view.gone
import app.view.show
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Process
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.video.compress.and.convert.R

class MediaAdapter(val onClick: (Media) -> Any?) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DiffItemCallback(6)) {

    /**
     * Read once, when the adapter is built. A later change to AppState.process does not switch the
     * layout of rows this adapter binds.
     */
    val isAudio = AppState.process == Process.Audio

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val media = getItem(position) as Media
        val binding = (holder as ListItemViewHolder).binding
        binding.title.run {
            // Marks the title selected, which a TextView needs before it will scroll as a marquee
            // when its layout asks for that.
            setSelected(true)
            text = media.name
        }
        binding.size.text = MediaUtils.formatFileSize(media.size)
        binding.duration.text = MediaUtils.formatDuration(media.duration)
        if (isAudio) {
            binding.thumbnail.let(UiUtils::showAudioArtwork)
            binding.playIcon.gone()
            // The extension label shows the path's extension in uppercase, so an extension of mp3
            // is shown as MP3.
            MediaUtils.getExtension(media.path).uppercase().let(
                binding.extensionLabel::setText
            )
            // Audio rows hide both the separator and the resolution, because the audio branch
            // never sets a resolution.
            binding.line1.gone()
            binding.resolution.gone()
            binding.extensionLabel.show(false)
        } else {
            // The launcher icon is the placeholder while the thumbnail for media.path loads.
            UiUtils.loadImageWithPlaceholder(
                binding.thumbnail,
                media.path,
                R.mipmap.ic_launcher
            )
            binding.playIcon.show(false)
            binding.extensionLabel.gone()
            // Both dimensions must be nonzero. A 1920 by 1080 item shows its resolution, while
            // width 0 and height 1080 hides it.
            if (media.width != 0 && media.height != 0)
                binding.resolution.apply {
                    text = context.getString(
                        R.string.resolution,
                        media.width,
                        media.height
                    )
                    // A reused row may have hidden them for media of unknown size.
                    show(false)
                    binding.line1.show(false)
                } else {
                // The hiding must be explicit, because a recycled row may still show an earlier
                // item's resolution.
                binding.line1.gone()
                binding.resolution.gone()
            }
        }
        // A new listener is set on every bind, so a click always reports the media bound to the
        // row at that moment.
        binding.root.setOnClickListener(
            DispatchClickListener(5, this, media)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false)
        // Id of the first required child view that is not found
        var missingId = R.id.iv_play
        val playIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_play) as AppCompatImageView?
        if (playIcon != null) {
            missingId = R.id.iv_thumb
            val thumbnail = ViewBindings.findChildViewById<View>(view, R.id.iv_thumb) as AppCompatImageView?
            if (thumbnail != null) {
                missingId = R.id.line1
                val line1 = ViewBindings.findChildViewById<View>(view, R.id.line1)
                if (line1 != null) {
                    missingId = R.id.ll_details
                    if (ViewBindings.findChildViewById<View>(view, R.id.ll_details) as LinearLayout? != null) {
                        missingId = R.id.tv_duration
                        val duration = ViewBindings.findChildViewById<View>(view, R.id.tv_duration) as AppCompatTextView?
                        if (duration != null) {
                            missingId = R.id.tv_h_w
                            val resolution = ViewBindings.findChildViewById<View>(view, R.id.tv_h_w) as AppCompatTextView?
                            if (resolution != null) {
                                missingId = R.id.tv_name
                                val extensionLabel = ViewBindings.findChildViewById<View>(view, R.id.tv_name) as AppCompatTextView?
                                if (extensionLabel != null) {
                                    missingId = R.id.tv_size
                                    val size = ViewBindings.findChildViewById<View>(view, R.id.tv_size) as AppCompatTextView?
                                    if (size != null) {
                                        missingId = R.id.tv_title
                                        val title = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as AppCompatTextView?
                                        if (title != null) {
                                            // The arguments follow the binding's constructor
                                            // order, which is not the order of the lookups above.
                                            val binding = MediaItemBinding(
                                                view as FrameLayout, playIcon, thumbnail, line1,
                                                duration, resolution, extensionLabel, size, title
                                            )
                                            return ListItemViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
