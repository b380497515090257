/*
 * Runs a converter-screen step chosen by action code. Code 0 shows the next button, code 1
 * dismisses and clears the loading dialog and finishes the activity, and any other code only
 * dismisses and clears the dialog.
 */
package app.ui.binding

import com.video.compress.and.convert.ui.ConverterActivity

class ConverterRunnable(
    private val activity: ConverterActivity, private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                activity.binding.nextButton.show()
            }

            1 -> {
                activity.loadingDialog?.dismissDialog()

                activity.loadingDialog = null
                activity.finish()
            }

            else -> {
                activity.loadingDialog?.dismissDialog()

                // With the field null, a repeated run finds nothing to dismiss.
                activity.loadingDialog = null
            }
        }
    }
}
