/*
 * No-argument action for the crop screen, chosen by kind. Kind 0 closes the screen, kind 1 reloads
 * its data and kind 2 dismisses and clears the rename dialog. Any other kind opens
 * ProgressActivity and posts a CropActivityRunnable of kind 1 after 200 ms.
 */
package app.ui.binding

import app.util.startActivityWithMask
import com.video.compress.and.convert.ui.CropActivity
import com.video.compress.and.convert.ui.ProgressActivity

class CropActivityAction(val activity: CropActivity, val kind: Int) : () -> Unit {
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
                // Clearing the field after dismissing lets a later check on renameDialog see that
                // no dialog is open.
                activity.renameDialog = null
            }
            else -> {
                startActivityWithMask(activity, ProgressActivity::class.java, 6)
                activity.binding!!.root.postDelayed(CropActivityRunnable(activity, 1), 200)
            }
        }
    }
}
