/*
 * Runnable posted on the trim screen's root view. Kind 0 shows the next button and kind 1
 * dismisses and clears the loading dialog. Any other kind does the same and also finishes the
 * activity.
 */
package app.ui.binding

import com.video.compress.and.convert.ui.TrimActivity

class TrimActivityRunnable(val activity: TrimActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.binding!!.nextButton.show()
            }
            1 -> {
                activity.loadingDialog?.dismissDialog()
                activity.loadingDialog = null
            }
            else -> {
                activity.loadingDialog?.dismissDialog()
                activity.loadingDialog = null
                activity.finish()
            }
        }
    }
}
