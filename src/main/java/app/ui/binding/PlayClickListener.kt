package app.ui.binding

import com.video.compress.and.convert.ui.PlayActivity

/**
 * Back handling of the player screen. Kind 0 runs after the "interBackPlay" ad and closes the
 * screen; kind 1 is the toolbar back icon and goes through initData (the ad, then kind 0).
 */
class PlayClickListener(private val activity: PlayActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            else -> activity.initData()
        }
    }
}
