/*
 * No-argument action for the trim screen, chosen by kind. Kind 0 closes the screen, kind 1 reloads
 * its data and kind 2 clears the rename dialog. Any other kind starts ProgressActivity and after
 * 200 ms posts a runnable that dismisses the loading dialog and finishes.
 */
package app.ui.binding

import com.video.compress.and.convert.ui.ProgressActivity
import com.video.compress.and.convert.ui.TrimActivity

class TrimActivityAction(val activity: TrimActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.initData()
            }
            2 -> {
                activity.renameDialog?.dismiss()
                activity.renameDialog = null
            }
            else -> {
                activity.startActivityNow(ProgressActivity::class.java)
                activity.binding!!.root.postDelayed(TrimActivityRunnable(activity, 2), 200)
            }
        }
    }
}
