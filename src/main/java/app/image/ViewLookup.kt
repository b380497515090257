package app.image

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Child-view lookup used by the hand-written view bindings of the lists and dialogs:
 * [r] finds a required child by id (null when the layout lacks it, so the caller can report the
 * missing id). Callers import it as `e_2`, the name the lookup had in their code.
 */
object ViewLookup {
    @JvmStatic
    fun <T : View> r(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)
}
