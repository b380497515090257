package media

import com.video.compress.and.convert.media.CreationActivity

/**
 * Back handling of My Creation. Kind 0 runs after the "interBackCreation" ad and closes the
 * screen; kind 1 is the toolbar back icon and goes through initData (which first leaves the
 * selection mode, if on, else shows the ad and then runs kind 0).
 */
class NavigationAction(private val activity: CreationActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            else -> activity.initData()
        }
    }
}
