/*
 * Shows picker media as either audio rows or video cards and plays an audio preview through one
 * shared MediaPlayer. getItemViewType picks the row kind from the app's process and, in Creation
 * mode, from each item's type. onCreateViewHolder then inflates that layout and checks every
 * required child. onBindViewHolder fills the row, attaches click listeners and reads
 * selectedPosition to choose the direction of the play animation. togglePlayback and stopPlayback
 * share selectedPosition and player, so at most one row is marked as playing, and a newly tapped
 * row always gets a fresh player.
 */
package app.picker

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBindings
import app.databinding.AudioItemBinding
import app.databinding.VideoItemBinding
import app.job.AppState
import app.media.MediaUtils
import app.image.UiUtils
import util.ViewUtils
import com.video.compress.and.convert.R
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.MediaType
import com.video.compress.and.convert.model.Process

/**
 * Both row kinds are held as plain RecyclerView.ViewHolder, so binding and togglePlayback tell
 * them apart by checking or casting the holder's concrete class.
 */
class MediaAdapter(val activity: Activity, val click: (Media) -> Any?) : ListAdapter<Media, RecyclerView.ViewHolder>(DiffItemCallback<Media>(1)) {
    /**
     * Read once when the adapter is constructed, so later changes to PickerActivity.limit are not
     * seen here.
     */
    val limit: Int = PickerActivity.limit
    /**
     * One GradientDrawable object is set as the background of every bound row, so any change made
     * to it shows on all rows at once.
     */
    val cardBackground: GradientDrawable = UiUtils.createGradientDrawable()
    /**
     * -1 means no row is playing; otherwise it holds the adapter position of the row whose preview
     * is playing. togglePlayback sets it and stopPlayback clears it.
     */
    var selectedPosition: Int = -1
    /**
     * Created on the first tap, then released and set back to null by stopPlayback.
     */
    var player: MediaPlayer? = null
    var playing: Boolean = false
    /** Creation screen's name for [playing] (its select mode). */
    @set:JvmName("setIsPlaying")
    var isPlaying: Boolean
        get() = playing
        set(value) {
            playing = value
        }

    /**
     * Resets selectedPosition before releasing, so callers that need the old position must read it
     * before calling this.
     */
    fun stopPlayback() {
        selectedPosition = -1
        player?.let {
            // stop() throws in the idle and error states a file that failed to open leaves.
            if (it.isPlaying) it.stop()
            it.release()
        }
        // Dropping the released instance makes togglePlayback build a new MediaPlayer, because a
        // released player cannot be used again.
        player = null
    }

    /**
     * Type 1 is an audio row and 0 is a video card. In Creation mode each item's own type decides,
     * so one list can mix both kinds; in any other process the whole list follows it, with Audio
     * giving only audio rows and everything else only video cards.
     */
    override fun getItemViewType(position: Int): Int {
        return if (AppState.process == Process.Creation) {
            if (getItem(position)!!.type == MediaType.AUDIO) 1 else 0
        } else {
            if (AppState.process == Process.Audio) 1 else 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each child view is looked up by id; the first missing one is reported by its resource name
        if (viewType == 1) {
            val view = LayoutInflater.from(activity).inflate(R.layout.item_audio, parent, false)
            var id = R.id.anim_play
            // Each lookup that returns null leaves the labelled block early, with id still holding
            // the view it failed on, and control then falls through to the throw. For example, if
            // tv_h_w is absent, the message names R.id.tv_h_w. When every lookup succeeds, the
            // block returns from the function instead.
            run missing@{
                val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@missing
                id = R.id.bg_audio_play
                val viewPlayBg = ViewBindings.findChildViewById<View>(view, id) ?: return@missing
                id = R.id.btn_use
                val btnUse = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@missing
                id = R.id.cv_play
                val cardPlay = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@missing
                id = R.id.hover
                val viewBg = ViewBindings.findChildViewById<View>(view, id) ?: return@missing
                id = R.id.iv1
                val iv1 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
                id = R.id.iv2
                val iv2 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
                id = R.id.iv_checked
                val ivCheck = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
                id = R.id.line2
                val line2 = ViewBindings.findChildViewById<View>(view, id) ?: return@missing
                id = R.id.ll_details
                // ll_details is only checked for presence and is not passed into the binding.
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
                id = R.id.tv_duration
                val tvDuration = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
                id = R.id.tv_h_w
                val tvHW = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
                id = R.id.tv_name
                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
                id = R.id.tv_size
                val tvSize = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
                // The cast requires the root of item_audio to be a MaterialCardView; any other
                // root type throws ClassCastException.
                val binding = AudioItemBinding(
                    view as MaterialCardView, animationView, viewPlayBg, btnUse, cardPlay, viewBg,
                    iv1, iv2, ivCheck, line2, tvDuration, tvHW, tvTitle, tvSize
                )
                return AudioViewHolder(binding)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.item_video, parent, false)
        var id = R.id.hover
        run missing@{
            val viewBg = ViewBindings.findChildViewById<View>(view, id) ?: return@missing
            id = R.id.iv_checked
            val ivCheck = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = R.id.iv_thumb
            val ivThumb = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@missing
            id = R.id.ll_info
            // As in the audio branch, ll_info must exist but is not kept.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = R.id.tv_duration
            val tvDuration = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            id = R.id.tv_extension
            val tvExtension = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            id = R.id.tv_h_w
            val tvHW = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            id = R.id.tv_quality
            val tvQuality = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            id = R.id.tv_size
            val tvSize = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            id = R.id.tv_title
            val tvName = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            val binding = VideoItemBinding(
                view as MaterialCardView, viewBg, ivCheck, ivThumb, tvDuration, tvExtension,
                tvHW, tvQuality, tvSize, tvName
            )
            // Unlike AudioViewHolder, the video holder also receives the adapter itself.
            return VideoViewHolder(this, binding)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            val m = getItem(position)!!
            holder.binding.apply {
                viewBg.background = cardBackground
                
                UiUtils.loadImageWithPlaceholder(ivThumb, m.path, R.mipmap.ic_file)
                tvSize.text = MediaUtils.formatFileSize(m.size)
                tvExtension.text = MediaUtils.getExtension(m.path)
                tvName.text = MediaUtils.trimPath(m.name, false)
                
                root.strokeColor = UiUtils.resolveColor(activity, R.color.border_highlight)
                
                // Set quality label
                val pixels = m.height * m.width
                tvQuality.text = when {
                    pixels <= 720 * 480 -> "SD"
                    pixels <= 1280 * 720 -> "HD"
                    pixels <= 1920 * 1080 -> "FHD"
                    pixels <= 2560 * 1440 -> "QHD"
                    pixels <= 3840 * 2160 -> "UHD"
                    pixels <= 7680 * 4320 -> "8K UHD"
                    else -> ""
                }
                
                // Dimensions are shown only when both are known, and the view is hidden otherwise
                // so that a recycled row doesn't keep the previous item's size.
                if (m.width != 0 && m.height != 0) {
                    ViewUtils.show(tvHW, false)
                    tvHW.text = activity.getString(R.string.wxh, m.width, m.height)
                } else ViewUtils.gone(tvHW)

                // Both 0 and -1 are treated as an unknown duration.
                if (m.duration != 0L && m.duration != -1L) {
                    ViewUtils.show(tvDuration, false)
                    tvDuration.text = MediaUtils.formatDuration(m.duration)
                } else ViewUtils.gone(tvDuration)

                root.setOnClickListener(ItemClickListener(this@MediaAdapter, m, holder, 0))

                // Selection state is applied again on every bind, because a recycled holder still
                // shows the state of its previous item.
                if (m.isSelected) holder.select(m, false) else holder.deselect(m, false)

                // The last row gets a 200 px bottom margin and every other row gets 10 px. The
                // else branch is needed to reset a holder that was previously bound as the last
                // row.
                if (position == currentList.size - 1) {
                    val params = (root.layoutParams as RecyclerView.LayoutParams).apply {
                        bottomMargin = 200
                    }
                    root.layoutParams = params
                } else {
                    val params = (root.layoutParams as RecyclerView.LayoutParams).apply {
                        bottomMargin = 10
                    }
                    root.layoutParams = params
                }
            }
        } else if (holder is AudioViewHolder) {
            val m = getItem(position)!!
            holder.binding.apply {
                // iv1 is hidden and iv2 shown on every bind, so each audio row starts from the
                // same icon state.
                UiUtils.invisible(iv1)
                UiUtils.visible(iv2)
                tvSize.text = MediaUtils.formatFileSize(m.size)

                viewBg.background = cardBackground
                viewPlayBg.background = cardBackground
                tvTitle.text = m.name
                
                // The animation never plays below frame 14, whichever direction it runs.
                animationView.setMinFrame(14)

                if (m.duration != 0L && m.duration != -1L) {
                    tvDuration.text = MediaUtils.formatDuration(m.duration)
                    // A recycled row may have hidden them for an item without a duration.
                    ViewUtils.show(line2)
                    ViewUtils.show(tvDuration)
                } else {
                    ViewUtils.gone(line2)
                    ViewUtils.gone(tvDuration)
                }
                
                // In audio rows, tvHW shows the file's extension in upper case rather than
                // dimensions.
                tvHW.text = MediaUtils.getExtension(m.path).uppercase()

                root.setOnClickListener(MediaClickListener(this@MediaAdapter, m, holder, this@apply))

                // In Creation mode the Use button is hidden and the play card gets its own
                // listener; in other modes the Use button dispatches this item instead.
                if (AppState.process == Process.Creation) {
                    ViewUtils.gone(btnUse)
                    cardPlay.setOnClickListener(MediaClickListener(holder, this@MediaAdapter, this@apply, m))
                } else {
                    UiUtils.visible(btnUse)
                    btnUse.setOnClickListener(DispatchClickListener(1, m, this@MediaAdapter))
                }

                // In Lottie, speed 1 plays the animation forward and -1 plays it backward. Only
                // the row at selectedPosition runs forward, and rebinding any other row runs it
                // backward, which is how notifyItemChanged in togglePlayback reverses the
                // previously playing row.
                animationView.speed = if (selectedPosition == position) 1f else -1f
                animationView.playAnimation()

                if (m.isSelected) holder.select(m, false) else holder.deselect(m, false)
            }
        }
    }

    companion object {
        @JvmStatic
        fun togglePlayback(adapter: MediaAdapter, m: Media, holder: RecyclerView.ViewHolder, binding: AudioItemBinding) {
            when (val absPos = (holder as AudioViewHolder).absoluteAdapterPosition) {
                adapter.selectedPosition -> {
                    adapter.stopPlayback()
                    binding.animationView.apply {
                        speed = -1f
                        playAnimation()
                    }
                }
                else -> {
                    // This must come before stopPlayback, which resets selectedPosition to -1 and
                    // would lose the old position. The rebind runs after selectedPosition has been
                    // set to the new row, so the old row rebinds with speed -1.
                    if (adapter.selectedPosition != -1) {
                        adapter.notifyItemChanged(adapter.selectedPosition)
                    }
                    adapter.stopPlayback()
                    adapter.selectedPosition = absPos
                    binding.animationView.apply {
                        speed = 1f
                        playAnimation()
                    }
                    val path = m.path
                    // stopPlayback has just set player to null, so this always creates a new
                    // MediaPlayer.
                    if (adapter.player == null) adapter.player = MediaPlayer()
                    try {
                        adapter.player!!.apply {
                            setDataSource(path)
                            // The prepared listener is given the adapter rather than the player.
                            setOnPreparedListener(PlayerPreparedListener(adapter))
                            // prepare() blocks until the source is ready. If setDataSource or
                            // prepare throws, the catch below releases the player and unmarks the
                            // row, as a second tap on a playing row does.
                            prepare()
                        }
                    } catch (e: Exception) {
                        // On failure the row is unmarked and the player released, just as in the
                        // stop branch, so a later tap on this row starts over.
                        adapter.stopPlayback()
                        binding.animationView.apply {
                            speed = -1f
                            playAnimation()
                        }
                    }
                }
            }
        }
    }
}
