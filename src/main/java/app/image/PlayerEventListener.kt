package app.image

import app.media.MediaUtils
import app.ads.AdsManager
import app.runner.DispatchRunnable

import androidx.media3.ui.PlayerView

import androidx.core.os.bundleOf
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

import com.video.compress.and.convert.R

/**
 * Callbacks reach the stateCallback with 10 on error, 13 the first time STATE_READY is seen, and 4
 * on STATE_ENDED.
 */
class PlayerEventListener(
    val controller: PlayerController,
    val playerView: PlayerView,
    val stateCallback: (Int) -> Any?,
    val media: Pair<*, *>,
    val activity: BindingActivity<*>
) : Player.Listener {

    /**
     * Codes are matched by range, and only 4001..4006 and 3001..3004 choose a different message
     * for audio files. media.first must hold a String path, or the casts throw.
     */
    override fun onPlayerError(error: PlaybackException) {
        val path = media.first
        // Pick the message by the error code group
        val msgResId = when (error.errorCode) {
            in PlaybackException.ERROR_CODE_IO_UNSPECIFIED..PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE -> R.string.error_io
            in PlaybackException.ERROR_CODE_DECODER_INIT_FAILED..PlaybackException.ERROR_CODE_DECODING_RESOURCES_RECLAIMED ->
                if (MediaUtils.isAudioFile(path as String)) R.string.error_audio_decoder else R.string.error_video_decoder
            in PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED..PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED ->
                if (MediaUtils.isAudioFile(path as String)) R.string.error_audio_parser else R.string.error_video_parser
            else -> R.string.error_playback
        }
        // The toast is shown first, then callback 10, then an event named for audio or video with
        // the file extension.
        showToast(activity, msgResId)
        stateCallback(10)
        AdsManager.logEvent(
            "error_play_${if (MediaUtils.isAudioFile(path as String)) "audio" else "video"}",
            bundleOf(Pair("type", MediaUtils.getExtension(path)))
        )
    }

    /**
     * Nothing happens until bind has set handler and ticker, and nothing happens again after
     * release clears handler.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (controller.handler != null && controller.ticker != null) {
            if (isPlaying) {
                controller.button!!.apply {
                    speed = 1f
                    playAnimation()
                }
                controller.thumbnail!!.apply {
                    speed = 1f
                    playAnimation()
                }
                // On play, the ticker runs 200 ms later and the thumbnail fades out over 1500 ms. On
                // pause, the pending tick is cancelled and the thumbnail fades back in over 500
                // ms.
                controller.handler!!.postDelayed(controller.ticker!!, 200)
                controller.thumbnail!!.animate().setDuration(1500).alpha(0f).start()
            } else {
                controller.button?.apply {
                    speed = -1f
                    playAnimation()
                    controller.thumbnail!!.apply {
                        speed = -1f
                        playAnimation()
                    }
                }
                controller.handler!!.removeCallbacks(controller.ticker!!)
                controller.thumbnail!!.animate().setDuration(500).alpha(1f).start()
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                // readyReported is never reset here, so 13 is dispatched only for the first
                // STATE_READY this controller sees.
                if (!controller.readyReported) {
                    controller.readyReported = true
                    playerView.post(DispatchRunnable(stateCallback, 13))
                }
            }
            // STATE_ENDED reports 4 and runs both animations backwards before the player steps below.
            Player.STATE_ENDED -> {
                stateCallback(4)
                controller.button?.apply {
                    speed = -1f
                    playAnimation()
                    controller.thumbnail!!.apply {
                        speed = -1f
                        playAnimation()
                    }
                }
                // Pause and go back to the start
                controller.player?.apply {
                    pause()
                    seekTo(0L)
                }
            }
        }
    }
}
