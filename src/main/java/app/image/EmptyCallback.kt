package app.image

import android.content.DialogInterface

/**
 * Negative ("cancel") button of the permission dialogs: it only closes the dialog and leaves the
 * permission as it is.
 */
class EmptyCallback : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
