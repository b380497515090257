package app.review

import android.content.DialogInterface

/**
 * Dismiss listener of the app's dialogs, chosen by [kind]: once a dialog is dismissed its view
 * binding is dropped, so callbacks that arrive late (animation ends, rating changes, ad results)
 * find it null and do nothing.
 */
class DialogDismissListener(private val dialog: Any, private val kind: Int) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(d: DialogInterface?) {
        when (kind) {
            1 -> (dialog as RatingDialog).binding = null
            3 -> (dialog as RewardDialog).binding = null
            // kind 0, ColorGradientDialog: its binding is set once in onCreate and kept
        }
    }
}
