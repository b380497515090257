/*
 * Top-level helpers that forward extension-style calls to UiUtils and util.ViewUtils, covering
 * debounced clicks, visibility, toasts, version checks and list setup.
 */
package base

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

/** Debounced click (see UiUtils.setOnClickAction). */
fun View.onSingleClick(action: () -> Any?) = UiUtils.setOnClickAction(this, action)

fun View.gone() = util.ViewUtils.gone(this)

/**
 * The animate flag passes straight to ViewUtils.show, so this matches app.view's visible.
 */
fun View.visible(animate: Boolean = false) = util.ViewUtils.show(this, animate)

/**
 * The spread operator passes args back as varargs, so each fills a format slot of the string
 * resource res.
 */
fun Context.showToast(res: Int, vararg args: Any?) = UiUtils.showToast(this, res, *args)

/**
 * Tiramisu is API level 33.
 */
fun isAndroid13OrAbove(): Boolean = UiUtils.isAtLeastTiramisu()

fun isAndroid14OrAbove(): Boolean = UiUtils.isAtLeastUpsideDownCake()

/** List setup without overscroll glow, then [action] (see UiUtils.animateRecyclerChanges). */
fun RecyclerView.edgeNoOverscroll(animate: Boolean, action: () -> Any?) =
    UiUtils.animateRecyclerChanges(this, animate, action)
