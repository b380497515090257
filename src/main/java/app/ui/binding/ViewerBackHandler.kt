package app.ui.binding

import com.video.compress.and.convert.ui.ViewerActivity

/**
 * Back handling of the web page screen. Kind 0 runs after the "interBackBrowser" ad and closes the
 * screen; kind 1 is the toolbar back icon and goes through initData (web history first, then the
 * ad and kind 0).
 */
class ViewerBackHandler(private val activity: ViewerActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            else -> activity.initData()
        }
    }
}
