package app.ui.binding

import com.video.compress.and.convert.ui.OutputActivity

/**
 * Back handling of the results screen. Kind 0 runs after the "interBackOutput" ad: opened from
 * My Creation (extra "creation"), the screen just closes and the list shows again; opened after a
 * job (Progress screen or the completion notification), Home is opened in its place. Kind 1 is the
 * toolbar back icon and goes through initData (the ad, then kind 0).
 */
class BackClickCallback(private val activity: OutputActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> if (activity.isNewCreation) activity.finish() else activity.openHome()
            else -> activity.initData()
        }
    }
}
