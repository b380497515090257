package app.ui.binding

import com.video.compress.and.convert.ui.FlipRotateActivity

/**
 * Runnables the flip/rotate screen posts (the same steps as AudioRunnable and TrimActivityRunnable):
 * kind 1 shows the Next button once it is attached; any other kind (0 and 3, posted once the video
 * duration is known) closes the loading dialog.
 */
class FlipRotateTimeTick(
    private val activity: FlipRotateActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> activity.binding!!.nextButton.show()
            else -> activity.dismissLoadingDialog()
        }
    }
}
