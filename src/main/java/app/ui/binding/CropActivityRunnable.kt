package app.ui.binding

import app.ext.hide
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.video.compress.and.convert.ui.CropActivity
import app.databinding.EditorBinding

/**
 * Kind 0 dismisses the title. Kind 1 closes the screen. Any other kind hides the ratio progress
 * and then the frame controls.
 */
class CropActivityRunnable(val activity: CropActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.binding!!.nextButton.show()
            }
            1 -> {
                activity.hideFrameControls()
                activity.finish()
            }
            else -> {
                val ratioProgress: CircularProgressIndicator = activity.binding!!.ratioProgress
                // The progress indicator is hidden before the frame controls are hidden.
                hide(ratioProgress)
                activity.hideFrameControls()
            }
        }
    }
}

/** Hides the frame label and slider (CropActivity's companion helper). */
private fun CropActivity.hideFrameControls() = CropActivity.hideFrameControls(this)

/** The progress indicator shown while a frame or ratio is being prepared. */
private val EditorBinding.ratioProgress: CircularProgressIndicator get() = progress
