/*
 * Shows LanguageActivity's next button when posted; both opcode branches do the same thing.
 */
package app.ui.binding

import com.video.compress.and.convert.ui.LanguageActivity

class LanguageAdRunnable(
    private val activity: LanguageActivity,
    private val opcode: Int
) : Runnable {

    override fun run() {
        when (opcode) {
            0 -> activity.binding!!.nextButton.show()
            else -> activity.binding!!.nextButton.show()
        }
    }
}
