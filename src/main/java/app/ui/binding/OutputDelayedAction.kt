package app.ui.binding

import app.review.RatingDialog
import com.video.compress.and.convert.ui.OutputActivity

/**
 * Delayed steps of the results screen (posted by initOutputScreen): kind 0 opens the rate-app
 * dialog (1 s after the screen, when a rating is still pending and rewarded ads are on); kind 1
 * closes the loading dialog once the pager and share list are built (200 ms).
 */
class OutputDelayedAction(private val activity: OutputActivity, private val kind: Int) : Runnable {

    override fun run() {
        if (activity.isActivityDead()) return
        when (kind) {
            0 -> RatingDialog(activity).show()
            else -> {
                activity.loadingDialog?.dismissDialog()
                activity.loadingDialog = null
            }
        }
    }
}
