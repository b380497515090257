package app.ui.binding

import app.databinding.ActivityFlipRotateBinding
import app.dialog.RenameDialog
import app.job.AppState
import app.media.MediaUtils
import com.video.compress.and.convert.ui.FlipRotateActivity

/**
 * The flip/rotate screen's buttons. kind 0 flips the preview upside down (scaleY), 1 mirrors it
 * (scaleX), 2 turns it 90 degrees to the left, 3 to the right; any other kind (the two-argument
 * form, the Next button) opens the save-as dialog, whose save starts FlipRotateCallback 1.
 * FlipRotateTaskCoroutine reads the preview's scaleX/scaleY/rotation back into ffmpeg filters,
 * so the rotation is kept in 0..270, clockwise.
 */
class FlipRotateClickAction(
    private val binding: ActivityFlipRotateBinding,
    private val activity: FlipRotateActivity,
    private val kind: Int
) : () -> Unit {

    constructor(binding: ActivityFlipRotateBinding, activity: FlipRotateActivity) : this(binding, activity, 4)

    override fun invoke() {
        val preview = binding.playerView
        when (kind) {
            // Set at once, not animated: FlipRotateTaskCoroutine compares the values exactly.
            0 -> preview.scaleY = -preview.scaleY
            1 -> preview.scaleX = -preview.scaleX
            2, 3 -> preview.rotation = (preview.rotation + if (kind == 2) 270f else 90f) % 360f
            else -> {
                if (AppState.taskQueue.isEmpty()) {
                    activity.dismissLoadingDialog()
                } else if (activity.renameDialog == null) {
                    val extension = MediaUtils.getExtension(FlipRotateActivity.sMedia.path)
                    activity.renameDialog = RenameDialog(
                        activity, binding.nextButton.title, extension,
                        FlipRotateInterstitialCallback(activity, 0), FlipRotateCallback(activity, 1)
                    )
                }
                return
            }
        }
        // A pair of buttons is tagged when its change is in effect; the title follows the tags.
        binding.flipVertical.tag = if (preview.scaleY == -1f) "v" else ""
        binding.flipHorizontal.tag = if (preview.scaleX == -1f) "h" else ""
        val rotated = if (preview.rotation != 0f) "r" else ""
        binding.rotateLeft.tag = rotated
        binding.rotateRight.tag = rotated
        FlipRotateActivity.updateNextButtonState(binding, activity)
    }
}
