package app.ui.binding

import com.video.compress.and.convert.ui.FlipRotateActivity
import com.video.compress.and.convert.ui.ProgressActivity

/**
 * The flip/rotate screen's steps that run after an ad or a tap (the pattern of CropActivityAction):
 * kind 0 closes the save-as dialog (its close icon), 1 finishes (after "interBackFlipRotate"), 2 is the toolbar back icon (initData shows that ad),
 * 3 opens the progress screen once "interFlipRotate" is done and closes this one 200 ms later.
 */
class FlipRotateInterstitialCallback(
    private val activity: FlipRotateActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.renameDialog?.dismiss()
                activity.renameDialog = null
            }
            1 -> activity.finish()
            2 -> activity.initData()
            else -> {
                activity.startActivityNow(ProgressActivity::class.java)
                activity.binding!!.root.postDelayed({
                    activity.dismissLoadingDialog()
                    activity.finish()
                }, 200)
            }
        }
    }
}
