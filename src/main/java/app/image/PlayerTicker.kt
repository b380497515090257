package app.image

import android.widget.TextView
import app.media.MediaUtils
import com.google.android.material.slider.Slider

/**
 * Playback ticker of a PlayerController: while the player plays, it moves the seek slider (in
 * seconds) and writes the position into the label, then runs again 200 ms later.
 * PlayerEventListener posts it when playback starts and removes it on pause; release removes it
 * and clears the handler, which ends the loop.
 */
class PlayerTicker(
    private val controller: PlayerController,
    private val slider: Slider,
    private val label: TextView
) : Runnable {

    override fun run() {
        val handler = controller.handler ?: return
        val player = controller.player ?: return
        val positionMs = player.currentPosition.coerceAtLeast(0L)
        val seconds = positionMs / 1000f
        // A drag in progress owns the slider; the ticker only follows playback.
        if (!controller.isSeeking) {
            slider.value = seconds.coerceIn(slider.valueFrom, slider.valueTo)
            label.text = MediaUtils.formatDuration(positionMs)
        }
        if (player.isPlaying) handler.postDelayed(this, 200L)
    }
}
