package app.image

import com.google.android.material.slider.Slider

/**
 * Seek slider of the player screens (kind 1): a drag pauses the ticker's updates and the
 * playback; on release the player seeks to the slider value (seconds) and resumes if it was
 * playing.
 */
class SliderChangeListener(private val controller: PlayerController, private val kind: Int) :
    Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        if (kind != 1) return
        controller.isSeeking = true
        controller.player?.let { controller.pause() }
    }

    override fun onStopTrackingTouch(slider: Slider) {
        if (kind != 1) return
        controller.isSeeking = false
        val player = controller.player ?: return
        player.seekTo((slider.value * 1000).toLong())
        if (controller.wasPlaying) player.play()
    }
}
