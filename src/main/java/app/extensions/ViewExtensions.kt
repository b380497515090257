package app.extensions

import android.view.View

/**
 * Makes the view transparent, keeping its place, so that an alpha animation brings it back (the tour's
 * Back button on pages 2 and 3); with [animate] it fades out.
 */
fun View.hide(animate: Boolean = false) {
    if (animate) animate().alpha(0f).start() else alpha = 0f
}

fun View.showView(animate: Boolean = false) = util.ViewUtils.show(this, animate)

fun View.hideView(animate: Boolean = false) = util.ViewUtils.hide(this, animate)

/** dp to px with the system display density. */
fun Int.dpToPx(): Int = util.ViewUtils.dpToPx(this)

val Int.dp: Int get() = util.ViewUtils.dpToPx(this)
