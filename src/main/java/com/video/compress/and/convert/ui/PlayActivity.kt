package com.video.compress.and.convert.ui

import app.ads.AdsManager
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.updateLayoutParams
import com.video.compress.and.convert.R
import app.ui.binding.PlayBindingInflater
import app.ui.binding.PlayClickListener
import app.ui.binding.PlayTimeTick
import app.image.BindingActivity
import app.image.PlayerController
import app.image.UiUtils
import app.databinding.ActivityPlayBinding
import ads.scar.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import app.media.CallbackDispatcher
import app.media.MediaUtils
import util.ViewUtils

/**
 * Activity responsible for playing media files. GIF files are shown in the thumbnail view, other
 * files are played through a player controller.
 */
class PlayActivity : BindingActivity<ActivityPlayBinding>(PlayBindingInflater) {

    var player: PlayerController? = null
    var filePath: String = ""
    var durationTime: Long = 0L
    var loading: LoadingDialog? = null
    var isGif = false
    // Scope for background work, cancelled when the activity is destroyed
    val ioScope = CoroutineScope(Dispatchers.IO + Job())

    // Show interstitial ad when leaving the screen
    override fun initData() {
        AdsManager.showAd(this, "interBackPlay", PlayClickListener(this, 0))
    }

    // Release player resources and clear loading dialog when activity is destroyed
    override fun onDestroy() {
        // Release player
        player?.release()
        player = null
        // Cancel all coroutines in this scope
        ioScope.cancel()
        // Dismiss dialog box
        loading?.dismissDialog()
        loading = null
        super.onDestroy()
    }

    // Pause the player when the activity is paused
    override fun onPause() {
        // Paused before the superclass call, so playback stops whenever the activity is paused.
        player?.pause()
        super.onPause()
    }

    public override fun initViews() {
        // Get the file path and duration from intent
        intent?.let { intent ->
            // If intent has path and duration
            val hasPath = intent.hasExtra("path")
            val hasDuration = intent.hasExtra("duration")
            // Without both extras, setup is skipped and initData runs directly, the same path as a
            // null intent.
            if (!hasPath || !hasDuration) {
                initData()
                return
            }
            intent.getStringExtra("path").toString().let { filePath = it }
            intent.getLongExtra("duration", 0).let { durationTime = it }
            // Case-insensitive suffix test. "clip.GIF" matches, and so does any path ending in
            // "gif" without a dot.
            isGif = filePath.endsWith("gif", true)
            // Create loading dialog
            loading = LoadingDialog(this, R.string.please_wait)
            // UI
            binding.run {
                UiUtils.setOnClickAction(header.ivBack, PlayClickListener(this@PlayActivity, 1))
                (header.badge as AppCompatTextView).text =
                        getString(if (isGif) R.string.btn_gif else R.string.btn_video)
                controls.background.background = UiUtils.createGradientDrawable()

                controls.sliderTime.run {
                    // Set color
                    thumbTintList = ColorStateList.valueOf(UiUtils.primaryColor)
                    trackActiveTintList = ColorStateList.valueOf(UiUtils.secondaryColor)
                }
                // For GIF: show only the thumbnail view, stretched to fill the screen
                if (isGif) {
                    ViewUtils.show(ivThumb, false)
                    ViewUtils.hide(animThumb)
                    ViewUtils.hide(cvOptions)
                    ViewUtils.hide(playerView)
                    ivThumb.setImageDrawable(null)
                    ivThumb.updateLayoutParams {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        // Posted, so PlayTimeTick runs on a later loop turn, after the
                        // MATCH_PARENT size has been set.
                        ivThumb.post(PlayTimeTick(this@PlayActivity, 0))
                    }
                    // GIFs return before any player is created, so player stays null and the
                    // onPause and onDestroy calls on it do nothing.
                    return
                }
                // For video/audio: create the player controller if not initialized
                if (player == null) {
                    player =
                            PlayerController(
                                    this@PlayActivity,
                                    playerView,
                                    Pair(filePath, durationTime),
                                    CallbackDispatcher(this@PlayActivity, 3)
                            )
                }
                // Non-null here because it either existed already or was just assigned above.
                player!!.bind(controls.tvStart, animThumb, controls.animPlay, controls.sliderTime)
                // Audio files keep the thumbnail view shown
                if (MediaUtils.isAudioFile(filePath)) {
                    // Audio files show the thumbnail view in addition to the player.
                    ViewUtils.show(ivThumb, false)
                }
            }
        }
            ?: initData()
    }
}
