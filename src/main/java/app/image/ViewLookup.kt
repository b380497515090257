package app.image

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Child-view lookup used by the hand-written view bindings of the lists and dialogs:
 * [findChildViewById] finds a required child by id (null when the layout lacks it, so the caller
 * can report the missing id).
 */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChildViewById(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)
}
