package binding

import app.media.MediaWorker
import com.google.android.material.slider.Slider
import com.video.compress.and.convert.ui.CropActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Slider listener of the crop screen. Kind 0: when the user moves the time slider (value in
 * seconds), the frame at that time is grabbed off the main thread (MediaWorker kind 2) and shown
 * behind the crop frame. A newer move cancels the grab still running for an older one.
 */
class CropSliderListener(private val activity: CropActivity, private val kind: Int) : Slider.OnChangeListener {
    private var frameJob: Job? = null

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (kind != 0 || !fromUser) return
        frameJob?.cancel()
        frameJob = activity.scope.launch {
            MediaWorker(activity, slider, null, 2).invoke(null)
        }
    }
}
