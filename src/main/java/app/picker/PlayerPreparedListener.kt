package app.picker

import android.media.MediaPlayer

/**
 * Audio preview in the lists: playback starts once the file is prepared. When it ends, the
 * playing row is rebound (its animation runs back to the play icon) and the player is released.
 */
class PlayerPreparedListener(private val adapter: MediaAdapter) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(player: MediaPlayer) {
        player.setOnCompletionListener {
            val position = adapter.selectedPosition
            adapter.stopPlayback()
            if (position != -1) adapter.notifyItemChanged(position)
        }
        player.start()
    }
}
