/*
 * Relays a thumbnail result to ProgressActivity by posting a DispatchRunnable onto its thumbnail
 * view.
 */
package app.ui.binding

import android.graphics.Bitmap
import app.picker.DispatchRunnable
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.ui.ProgressActivity

class ProgressBitmapCallback(val activity: ProgressActivity, val task: Task) :
    (Boolean, Bitmap?) -> Unit {

    /**
     * The Boolean is ignored; binding!! throws if the activity's binding is null.
     */
    override fun invoke(success: Boolean, bitmap: Bitmap?) {
        activity.binding!!.thumbnailView.post(DispatchRunnable(activity, bitmap, task, 4))
    }
}
