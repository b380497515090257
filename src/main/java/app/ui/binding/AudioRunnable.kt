/*
 * Runs posted UI work for AudioActivity by opcode: it either reveals the next button or dismisses
 * and clears the loading dialog, and opcode 1 also finishes the activity.
 */
package app.ui.binding

import com.video.compress.and.convert.ui.AudioActivity

class AudioRunnable(
    private val activity: AudioActivity,
    private val opcode: Int
) : Runnable {

    override fun run() {
        when (opcode) {
            0 -> activity.binding!!.nextButton.show()
            1 -> {
                activity.loadingDialog?.dismissDialog()
                activity.loadingDialog = null
                activity.finish()
            }
            else -> { activity.loadingDialog?.dismissDialog(); activity.loadingDialog = null }
        }
    }
}
