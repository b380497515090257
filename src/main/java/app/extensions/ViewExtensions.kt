package app.extensions

import android.view.View

/** Removes the view from the layout (GONE); with [animate] it fades out first. */
fun View.hide(animate: Boolean = false) = util.ViewUtils.hide(this, animate)

fun View.showView(animate: Boolean = false) = util.ViewUtils.show(this, animate)

fun View.hideView(animate: Boolean = false) = util.ViewUtils.hide(this, animate)

/** dp to px with the system display density. */
fun Int.dpToPx(): Int = util.ViewUtils.dpToPx(this)

val Int.dp: Int get() = util.ViewUtils.dpToPx(this)
