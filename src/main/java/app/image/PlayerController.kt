package app.image

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import app.picker.DispatchRunnable
import app.util.AnimatorUpdateDispatcher
import formatters.ValueLabelFormatter

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.slider.Slider

import java.util.ArrayList

/**
 * Builds one player for the single item at media.first, and takes durationMs from media.second. Call bind
 * before play-state changes can animate the views, and call release when done.
 */
class PlayerController(
    activity: BindingActivity<*>,
    playerView: PlayerView,
    media: Pair<*, *>,
    callback: (Int) -> Any?
) {

    var handler: Handler? = null
    var ticker: PlayerTicker? = null
    var thumbnail: LottieAnimationView? = null
    var button: LottieAnimationView? = null
    var eventListener: PlayerEventListener? = null
    var wasPlaying = false
    var readyReported = false
    /** True while the user drags the seek slider (the ticker then leaves it alone). */
    var isSeeking = false
    var player: ExoPlayer? = null
    val durationMs: Long

    init {
        eventListener = PlayerEventListener(
            controller = this,
            playerView = playerView,
            stateCallback = callback,
            media = media,
            activity = activity
        )
        // player is always null at this point in init, so a new one is always built.
        if (player == null) {
            player = ExoPlayer.Builder(activity).build()
        }
        // Failures in the view setters are swallowed so that media setup still goes ahead.
        try {
            playerView.apply {
                setUseController(false)
                setShowNextButton(false)
                setShowPreviousButton(false)
                setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
            }
        } catch (_: Exception) {
        }

        // Replace the playlist with the single media item
        val exoPlayer = player!!
        val mediaItems = listOf(MediaItem.fromUri(media.first as String))
        exoPlayer.setMediaItems(mediaItems)

        // Taps forward to button, which stays null until bind's posted runnable sets it, so early
        // taps do nothing.
        playerView.setOnClickListener(PlayerClickListener(this, 0))
        playerView.setPlayer(player)
        player!!.addListener(eventListener!!)
        // durationMs is the fallback for getPosition, so media.second must be a Number.
        durationMs = (media.second as Number).toLong()
        player!!.prepare()
    }

    /**
     * Creates the main-looper handler and the ticker that PlayerEventListener.onIsPlayingChanged checks for.
     */
    fun bind(label: TextView, thumbnail: LottieAnimationView, button: LottieAnimationView, slider: Slider) {
        handler = Handler(Looper.getMainLooper())
        ticker = PlayerTicker(this, slider, label)
        button.post(DispatchRunnable(this, thumbnail, button, 28))
        slider.addOnSliderTouchListener(SliderChangeListener(this, 1))
        slider.addOnChangeListener(SliderLabelUpdater(label))
        slider.setLabelFormatter(ValueLabelFormatter(16))
    }

    fun getPosition(): Long {
        // Returns durationMs when there is no player, when the player's duration is 0, or when it is
        // still unknown (C.TIME_UNSET = Long.MIN_VALUE + 1).
        return (player?.duration ?: 0L).takeIf { it != 0L && it != C.TIME_UNSET } ?: durationMs
    }

    /**
     * Records whether playback was on before pausing. This throws if called after release.
     */
    fun pause() {
        wasPlaying = player!!.isPlaying
        player!!.apply {
            pause()
        }
    }

    /**
     * After this call, player, handler, button and eventListener are null. A second call skips the
     * player teardown.
     */
    fun release() {
        if (ticker != null && handler != null) {
            handler?.removeCallbacks(ticker!!)
        }

        if (player != null) {
            if (eventListener != null) {
                player!!.removeListener(eventListener!!)
            }
            // Stop the player and free its resources
            val releasing = player!!
            releasing.stop()
            releasing.release()
        }

        eventListener = null
        button = null
        // With handler null, PlayerEventListener.onIsPlayingChanged skips all view work from now on.
        handler = null
        player = null
    }

    companion object {

        @JvmStatic
        fun animateSlider(slider: Slider) {
            val animator = ValueAnimator.ofFloat(slider.getValueTo(), 0f)
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener(
                AnimatorUpdateDispatcher(slider, 7)
            )
            animator.start()
        }
    }
}
