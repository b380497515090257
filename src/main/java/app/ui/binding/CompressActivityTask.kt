/*
 * Runs one deferred UI step on CompressActivity, chosen by kind: scroll to the bottom, show the
 * next button, or dismiss the loading dialog. Kind 2 also finishes the activity.
 */
package app.ui.binding

import com.video.compress.and.convert.ui.CompressActivity
import android.view.View

class CompressActivityTask(private val activity: CompressActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
            1 -> {
                activity.binding.btnNext.show()
            }
            2 -> {
                activity.loadingDialog?.dismissDialog()
                // Nulling the field after dismissal makes a later dismissing task find null and do
                // nothing.
                activity.loadingDialog = null
                activity.finish()
            }
            else -> {
                activity.loadingDialog?.dismissDialog()
                activity.loadingDialog = null
            }
        }
    }
}
