package app.ui.binding

import ads.scar.LoadingDialog
import app.dialog.RenameDialog
import com.video.compress.and.convert.ui.TrimActivity

class TrimActivityRunnable(val activity: TrimActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.binding!!.nextButton.show()
            }
            1 -> {
                activity.loadingDialog?.dismissDialog()
                activity.loadingDialog = null
            }
            else -> {
                // The dialog is dismissed and cleared before finishing, so a repeated run does not
                // dismiss it twice.
                activity.loadingDialog?.dismissDialog()
                activity.loadingDialog = null
                activity.finish()
            }
        }
    }
}

/** TrimActivity keeps the loading dialog in progressDialog. */
internal var TrimActivity.loadingDialog: LoadingDialog?
    get() = progressDialog
    set(value) {
        progressDialog = value
    }

/** TrimActivity keeps the rename dialog in adController. */
internal var TrimActivity.renameDialog: RenameDialog?
    get() = adController
    set(value) {
        adController = value
    }
