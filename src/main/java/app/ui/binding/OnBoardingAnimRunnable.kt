package app.ui.binding

import app.extensions.hide
import com.video.compress.and.convert.ui.OnBoardingActivity

class OnBoardingAnimRunnable(
    private val activity: OnBoardingActivity,
    private val opcode: Int
) : Runnable {

    /**
     * Posted work may run after teardown, so each branch checks the activity first; opcode 0
     * restores tvNext's scale (the end of its pulse), others hide tvBack.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                if (!activity.isActivityDead()) {
                    activity.binding!!.tvNext.animate().scaleX(1.0f).scaleY(1.0f).start()
                }
            }
            else -> {
                if (!activity.isActivityDead()) {
                    activity.binding!!.tvBack.hide(false)
                }
            }
        }
    }
}
