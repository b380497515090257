/*
 * Routes a view click to a PlayerController: action 0 replays the click on the controller's
 * button, and any other action toggles play and pause.
 */
package app.image

import android.view.View

class PlayerClickListener(val controller: PlayerController, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> controller.button?.callOnClick()
            else -> {
                // The player is null after release, so clicks then do nothing.
                val player = controller.player ?: return
                // Toggle between playing and paused
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
            }
        }
    }
}
