/*
 * Runs an AudioActivity action picked by opcode: clear the rename dialog, finish, reload data, or
 * open the progress screen.
 */
package app.ui.binding

import com.video.compress.and.convert.ui.AudioActivity
import com.video.compress.and.convert.ui.ProgressActivity

class AudioCleanupLambda(
    private val activity: AudioActivity,
    private val opcode: Int
) : () -> Unit {

    override fun invoke() {
        when (opcode) {
            0 -> { activity.renameDialog?.dismiss(); activity.renameDialog = null }
            1 -> activity.finish()
            2 -> activity.initData()
            else -> {
                activity.startActivityNow(ProgressActivity::class.java)
                // AudioRunnable opcode 1 dismisses the loading dialog and finishes this activity
                // 200 ms later.
                activity.binding!!.root.postDelayed(AudioRunnable(activity, 1), 200L)
            }
        }
    }
}
