/*
 * Runs one of three deferred actions chosen by type, with target as the object acted on and
 * position as the integer argument. Type 0 opens OutputActivity with the position in its extras,
 * type 1 calls a ThemeAdapter's click listener, and every other type handles an UpdateDialog.
 */
package app.media

import app.review.UpdateDialog
import app.ui.ThemeAdapter
import prefs.PrefsHolder
import util.ViewUtils
import com.video.compress.and.convert.media.CreationActivity
import com.video.compress.and.convert.ui.OutputActivity

class DeferredAction(
    val target : Any, val position : Int, val type : Int) : () -> Unit {

    /**
     * This constructor fixes type 2, so position becomes the stored update_skip value.
     */
    constructor(
        position : Int,
        dialog : UpdateDialog
    ) : this(dialog, position, 2)

    override fun invoke() {
        when(type){
            0 -> {
                val activity = (target as CreationActivity)

                val params = ViewUtils.bundleOf(
                    "creation" to true,
                    "pos" to position
                )
                activity.startActivityNow(OutputActivity::class.java, false, params)
            }
            1 -> (target as ThemeAdapter).clickListener(position)
            else ->{
                val dialog = target as UpdateDialog
                val prefs = PrefsHolder.preferences
                // If preferences are unavailable, nothing is stored, but the dialog still closes.
                if (prefs != null) {
                    val editor = prefs.edit()
                    editor.putInt("update_skip", position)
                    editor.apply()
                }

                dialog.later()
                dialog.dismiss()
            }
        }
    }

}
