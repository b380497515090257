package app.ext

import android.view.View

/** Removes the view from the layout (GONE). */
fun hide(view: View) = util.ViewUtils.hide(view)

fun View.hide(animate: Boolean = false) = util.ViewUtils.hide(this, animate)
