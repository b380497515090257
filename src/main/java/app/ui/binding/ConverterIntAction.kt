/*
 * Maps a fixed action code to a converter-screen step: finish, reload data, close the rename
 * dialog, or open the progress screen and then close this one.
 */
package app.ui.binding

import app.image.BindingActivity
import com.video.compress.and.convert.ui.ConverterActivity
import com.video.compress.and.convert.ui.ProgressActivity

class ConverterIntAction(
    private val activity: ConverterActivity, private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                activity.initData()
            }

            2 -> {
                activity.renameDialog?.dismiss()

                // Once the field is null, a second call finds no dialog and does nothing.
                activity.renameDialog = null
            }

            else -> {
                BindingActivity.startActivityWithMask(activity, ProgressActivity::class.java, 6)

                // The converter closes 200 ms later through ConverterRunnable action 1, which also
                // dismisses any loading dialog, rather than in this call.
                activity.binding.root.postDelayed(
                    ConverterRunnable(activity, 1), 200L
                )
            }
        }
    }
}
