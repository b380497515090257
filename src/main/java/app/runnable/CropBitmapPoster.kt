package app.runnable

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.video.compress.and.convert.ui.CropActivity

/**
 * Posted on the crop view by CallbackAdapter 0 once a video frame is decoded (the decode may end
 * on a worker thread). It shows the frame, flipped left-right when [mirrored], in the crop view.
 * Kind 1 is the first frame of the screen: the crop frame starts in the view's current mode and
 * the loading dialog is closed. Every kind hides the frame progress indicator.
 */
class CropBitmapPoster(
    private val activity: CropActivity,
    private val bitmap: Bitmap,
    private val mirrored: Boolean,
    private val kind: Int
) : Runnable {
    override fun run() {
        // The activity may have gone while the frame was decoded.
        if (activity.isFinishing || activity.isDestroyed) return
        val binding = activity.binding
        val frame = if (mirrored) {
            val flip = Matrix().apply { preScale(-1f, 1f) }
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, flip, true)
        } else bitmap
        val cropView = binding.avatar
        cropView.setImage(BitmapDrawable(activity.resources, frame))
        binding.progress.visibility = View.GONE
        if (kind == 1) {
            // The time slider (seconds) spans the clip, whose duration is known by now.
            binding.slider.valueTo = maxOf(CropActivity.sMedia.duration / 1000f, 1f)
            cropView.setCropMode(cropView.cropMode)
            activity.dismissLoadingDialog()
        }
    }
}
