/*
 * One ListAdapter serves four different lists, and the constructor that is called decides which.
 * Each constructor fixes kind and owner and passes a DiffItemCallback with its own number.
 * onCreateViewHolder and onBindViewHolder both branch on kind, so a single adapter instance only
 * ever builds one row layout. Items are stored as Any and cast per kind: a Triple of resources, an
 * Output, or a Pair. Row clicks are forwarded through MediaSelectAction or DispatchClickListener,
 * carrying the item.
 */
package app.ui.binding

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.model.Output
import com.video.compress.and.convert.ui.OnBoardingActivity
import com.video.compress.and.convert.ui.OutputActivity
import app.databinding.CardImageTextBinding
import app.databinding.ListItemBinding
import app.databinding.PlainItemBinding
import app.picker.DiffItemCallback
import app.picker.DispatchClickListener
import app.media.MediaSelectAction
import app.media.CallbackDispatcher
import app.media.MediaUtils
import app.image.createGradientDrawable
import app.image.loadImageWithPlaceholder
import app.image.showAudioArtwork
import app.image.setOnClickAction
import app.ui.GridItemViewHolder
import app.ui.SizeHolder
import app.view.hide
import app.view.show
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.video.compress.and.convert.R

// kind picks the layout and binding used for each item
class ItemAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    /**
     * Values are 0 for onboarding pages, 1 for share targets, 2 for output files and 3 for size
     * options. It is set once in a constructor and read by both the create and bind methods.
     */
    val kind: Int
    /**
     * Holds the activity or CallbackDispatcher given to the constructor. Kinds 0 and 1 cast it
     * back to their activity type for inflation and getString.
     */
    val owner: Any

    constructor(activity: OnBoardingActivity) : super(DiffItemCallback(2)) {
        kind = 0
        owner = activity
    }

    constructor(activity: OutputActivity) : super(DiffItemCallback(3)) {
        kind = 1
        owner = activity
    }

    constructor(click: CallbackDispatcher) : super(DiffItemCallback(5)) {
        kind = 2
        owner = click
    }

    /**
     * marker is never read. It only gives this constructor a signature different from the
     * one-argument CallbackDispatcher constructor, and that is how kind 3 is selected.
     */
    constructor(click: CallbackDispatcher, marker: Byte) : super(DiffItemCallback(8)) {
        kind = 3
        owner = click
    }

    /**
     * The holder cast throws ClassCastException if the holder does not match kind, and the item
     * cast throws if the submitted list holds a different item type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                holder as MediaViewHolder
                // The Triple holds (image for Glide, title string id, description string id).
                val args = getItem(position) as Triple<Int, Int, Int>
                val binding = holder.binding
                val context = owner as OnBoardingActivity
                (binding.separator as TextView).text = context.getString(args.third)
                binding.label.text = context.getString(args.second)
                val icon = binding.icon
                // Only this kind uses AUTOMATIC disk caching. The other kinds load with
                // DiskCacheStrategy.NONE.
                Glide.with(icon).load(args.first).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(icon)
            }
            1 -> {
                holder as BindingViewHolder
                // Only first (a label string id) and second (the image model for Glide) are read
                // here. The whole Triple goes to MediaSelectAction code 14 when the card is
                // clicked.
                val args = getItem(position) as Triple<Int, Int, *>
                val binding = holder.binding
                val context = owner as OutputActivity
                binding.label.text = context.getString(args.first)
                val image = binding.image
                Glide.with(image).load(args.second).diskCacheStrategy(DiskCacheStrategy.NONE).into(image)
                binding.card.setOnClickAction(MediaSelectAction(14, context, args))
            }
            2 -> {
                holder as GridItemViewHolder
                // An Output pairs the produced file (output) with its source (input). Only the
                // source's size is read from input.
                val output = getItem(position) as Output
                val media = output.output
                val binding = holder.binding
                val tvFileName = binding.tvFileName
                val line1 = binding.line1
                val ivPlay = binding.ivPlay
                val tvDuration = binding.tvDuration
                val tvHW = binding.tvHW
                val tvName = binding.tvName
                val ivThumb = binding.ivThumb

                // Selecting the view lets a long name scroll when its layout uses marquee
                // ellipsizing.
                tvFileName.isSelected = true
                tvFileName.text = media.name
                binding.bgView.background = createGradientDrawable()
                // tvSize and tvOutputSize both show the result's size. tvInputSize shows the
                // source's size, so the row can show before and after.
                binding.tvSize.text = MediaUtils.formatFileSize(media.size)
                binding.tvOutputSize.text = MediaUtils.formatFileSize(media.size)
                binding.tvInputSize.text = MediaUtils.formatFileSize(output.input.size)

                // Both 0 and -1 are treated as having no duration, so the duration and its
                // separator line are hidden.
                if (media.duration == 0L || media.duration == -1L) {
                    binding.line2.hide()
                    tvDuration.hide()
                } else {
                    tvDuration.text = MediaUtils.formatDuration(media.duration)
                    // A recycled row may have hidden them for an item without a duration.
                    binding.line2.show(false)
                    tvDuration.show(false)
                }

                // Audio rows show artwork instead of a thumbnail and hide the play icon. They show
                // the uppercased extension in tvName in place of a resolution, for example "mp3"
                // becomes "MP3".
                if (MediaUtils.isAudioFile(media.path)) {
                    ivThumb.showAudioArtwork()
                    ivPlay.hide()
                    val format = MediaUtils.getExtension(media.path).uppercase()
                    tvName.text = format
                    line1.hide()
                    tvHW.hide()
                    tvName.show(false)
                } else {
                    // The suffix test ignores case and has no dot, so both "a.GIF" and "a.gif"
                    // match. GIFs go straight to Glide with no disk cache, while other media get
                    // the video placeholder.
                    if (media.path.endsWith("gif", true)) {
                        Glide.with(ivThumb.context).load(media.path).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivThumb)
                    } else {
                        ivThumb.loadImageWithPlaceholder(media.path, R.drawable.ic_video_placeholder)
                    }
                    ivPlay.show(false)
                    tvName.hide()
                    // A width or height of 0 counts as an unknown size, so the resolution and its
                    // separator line are hidden.
                    if (media.width == 0 || media.height == 0) {
                        line1.hide()
                        tvHW.hide()
                    } else {
                        // R.string.resolution is filled with the width first and the height
                        // second.
                        tvHW.text = tvHW.context.getString(R.string.resolution, media.width, media.height)
                        // A recycled row may have hidden them for audio or an unknown size.
                        line1.show(false)
                        tvHW.show(false)
                    }
                }

                // Code 4 receives this adapter and the produced media, not the whole Output item.
                binding.root.setOnClickListener(DispatchClickListener(4, this, media))
            }
            else -> {
                holder as SizeHolder
                // The Pair holds (label string id, image model for Glide). The whole Pair goes to
                // DispatchClickListener code 6 when the card is clicked.
                val pair = getItem(position) as Pair<Int, Int>
                val binding = holder.binding

                binding.card.background = createGradientDrawable()
                val label = binding.label
                label.text = label.context.getString(pair.first)

                val image = binding.image
                Glide.with(image).load(pair.second).diskCacheStrategy(DiskCacheStrategy.NONE).into(image)

                binding.card.setOnClickListener(DispatchClickListener(6, this, pair))
            }
        }
    }

    /**
     * viewType is ignored because kind already fixes the layout. Each branch inflates against
     * parent without attaching, then looks up its required children in a fixed order. id always
     * names the lookup in progress, so reaching a throw line reports the first child that was
     * missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 inflate from the owning activity, while kinds 2 and 3 use the
                // parent's context.
                val view = LayoutInflater.from(owner as OnBoardingActivity).inflate(R.layout.item_onboarding, parent, false)
                var id = R.id.iv_thumb
                val icon = ViewBindings.findChildViewById<View>(view, R.id.iv_thumb) as AppCompatImageView?
                if (icon != null) {
                    id = R.id.tv_description
                    val separator = ViewBindings.findChildViewById<View>(view, R.id.tv_description) as AppCompatTextView?
                    if (separator != null) {
                        id = R.id.tv_title
                        val label = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as AppCompatTextView?
                        if (label != null) {
                            // Casting view to ConstraintLayout throws ClassCastException if
                            // item_onboarding's root has another type.
                            val binding = ListItemBinding(view as ConstraintLayout, icon, separator, label)
                            return MediaViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            1 -> {
                val view = LayoutInflater.from(owner as OutputActivity).inflate(R.layout.item_share, parent, false)
                var id = R.id.iv_thumb
                val image = ViewBindings.findChildViewById<View>(view, R.id.iv_thumb) as AppCompatImageView?
                if (image != null) {
                    id = R.id.tv_title
                    val label = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as AppCompatTextView?
                    if (label != null) {
                        // Kind 1 builds the same binding class as kind 3 but passes 1 as the last
                        // argument where kind 3 passes 0, and it wraps the binding in
                        // BindingViewHolder instead of SizeHolder.
                        val binding = CardImageTextBinding(view as MaterialCardView, image, label, 1)
                        return BindingViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_output_file, parent, false)
                var id = R.id.bg_item
                val bgView = ViewBindings.findChildViewById<View>(view, R.id.bg_item)
                if (bgView != null) {
                    id = R.id.iv_play
                    val ivPlay = ViewBindings.findChildViewById<View>(view, R.id.iv_play) as AppCompatImageView?
                    if (ivPlay != null) {
                        id = R.id.iv_thumb
                        val ivThumb = ViewBindings.findChildViewById<View>(view, R.id.iv_thumb) as AppCompatImageView?
                        if (ivThumb != null) {
                            id = R.id.line1
                            val line1 = ViewBindings.findChildViewById<View>(view, R.id.line1)
                            if (line1 != null) {
                                id = R.id.line2
                                val line2 = ViewBindings.findChildViewById<View>(view, R.id.line2)
                                if (line2 != null) {
                                    id = R.id.ll_details
                                    // ll_details and ll_sizes are only checked to be present.
                                    // Neither is passed to PlainItemBinding.
                                    if (ViewBindings.findChildViewById<View>(view, R.id.ll_details) as LinearLayout? != null) {
                                        id = R.id.ll_sizes
                                        if (ViewBindings.findChildViewById<View>(view, R.id.ll_sizes) as LinearLayout? != null) {
                                            id = R.id.tv_duration
                                            val tvDuration = ViewBindings.findChildViewById<View>(view, R.id.tv_duration) as AppCompatTextView?
                                            if (tvDuration != null) {
                                                id = R.id.tv_h_w
                                                val tvHW = ViewBindings.findChildViewById<View>(view, R.id.tv_h_w) as AppCompatTextView?
                                                if (tvHW != null) {
                                                    id = R.id.tv_name
                                                    val tvName = ViewBindings.findChildViewById<View>(view, R.id.tv_name) as AppCompatTextView?
                                                    if (tvName != null) {
                                                        id = R.id.tv_input_size
                                                        val tvInputSize = ViewBindings.findChildViewById<View>(view, R.id.tv_input_size) as AppCompatTextView?
                                                        if (tvInputSize != null) {
                                                            id = R.id.tv_output_size
                                                            val tvOutputSize = ViewBindings.findChildViewById<View>(view, R.id.tv_output_size) as AppCompatTextView?
                                                            if (tvOutputSize != null) {
                                                                id = R.id.tv_size
                                                                val tvSize = ViewBindings.findChildViewById<View>(view, R.id.tv_size) as AppCompatTextView?
                                                                if (tvSize != null) {
                                                                    id = R.id.tv_title
                                                                    // The tv_title view becomes tvFileName, which is the
                                                                    // last constructor argument.
                                                                    val tvFileName = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as AppCompatTextView?
                                                                    if (tvFileName != null) {
                                                                        val binding = PlainItemBinding(
                                                                            view as MaterialCardView, bgView, ivPlay,
                                                                            ivThumb, line1, line2, tvDuration, tvHW,
                                                                            tvName, tvInputSize, tvOutputSize, tvSize,
                                                                            tvFileName
                                                                        )
                                                                        return GridItemViewHolder(binding)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This line runs only when a lookup returns null. For example, if tv_duration is
                // missing, id is R.id.tv_duration and the message names that resource.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_size, parent, false)
                var id = R.id.iv_icon
                val image = ViewBindings.findChildViewById<View>(view, R.id.iv_icon) as AppCompatImageView?
                if (image != null) {
                    id = R.id.tv_title
                    val label = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as AppCompatTextView?
                    if (label != null) {
                        // The root must be a MaterialCardView. A different root type throws
                        // ClassCastException instead of the missing-view error.
                        val binding = CardImageTextBinding(view as MaterialCardView, image, label, 0)
                        return SizeHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }
}
