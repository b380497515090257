package app.ui.binding

import app.util.startActivity
import com.video.compress.and.convert.ui.ProgressActivity
import com.video.compress.and.convert.ui.TrimActivity

class TrimActivityAction(val activity: TrimActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.showFrameControls()
            }
            2 -> {
                activity.renameDialog?.dismissDialog()
                // Clearing the field means a repeated call skips the dismiss.
                activity.renameDialog = null
            }
            else -> {
                startActivity(activity, ProgressActivity::class.java, 6)
                // Runnable kind 2 dismisses the loading dialog and finishes this screen 200 ms
                // after the progress screen is started.
                activity.binding!!.root.postDelayed(TrimActivityRunnable(activity, 2), 200)
            }
        }
    }
}
