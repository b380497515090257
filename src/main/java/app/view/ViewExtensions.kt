package app.view

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

/** Makes the view visible; with [animate] it fades in. */
fun View.show(animate: Boolean = false) = util.ViewUtils.show(this, animate)

/** Removes the view from the layout (GONE); with [animate] it fades out first. */
fun View.hide(animate: Boolean = false) = util.ViewUtils.hide(this, animate)

fun View.gone() = util.ViewUtils.gone(this)

fun View.visible(animate: Boolean = false) = util.ViewUtils.show(this, animate)

/** Ends a shimmer placeholder; with [keep] the layout stays visible, otherwise it is removed. */
fun ShimmerFrameLayout.stopShimmer(keep: Boolean) = util.ViewUtils.stopShimmer(this, keep)
