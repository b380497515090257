/*
 * A no-argument function object whose action code picks a step on the compress screen. Code 0
 * finishes the activity. Codes 1 and 2 dismiss the rename dialog or the hint dialog and clear the
 * field. Code 3 reruns initData. Any other code opens ProgressActivity and then posts
 * CompressActivityTask(activity, 2) 200 ms later on the binding root.
 */
package app.ui.binding

import app.image.startActivityWithMask
import com.video.compress.and.convert.ui.CompressActivity
import com.video.compress.and.convert.ui.ProgressActivity

class CompressAction(
    val activity: CompressActivity,
    val action: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (action) {
            0 -> {
                activity.finish()
                Unit
            }
            1 -> {
                activity.renameDialog?.dismiss()
                // Setting the field to null is what lets CheckboxAction code 0 build a new rename
                // dialog the next time.
                activity.renameDialog = null
                Unit
            }
            2 -> {
                activity.hintDialog?.dismiss()
                activity.hintDialog = null
                Unit
            }
            3 -> {
                activity.initData()
                Unit
            }
            else -> {
                activity.startActivityWithMask(ProgressActivity::class.java, 6)
                // binding!! throws NullPointerException if the activity's binding is still null at
                // this point.
                activity.binding!!.root.postDelayed(CompressActivityTask(activity, 2), 200)
                Unit
            }
        }
    }
}
