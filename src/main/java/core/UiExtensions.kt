/*
 * Kotlin-facing wrappers in which each function forwards its arguments unchanged to the UiUtils
 * member of the same name. An extension's receiver becomes the first argument.
 */
package core

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

/** Debounced click (see UiUtils.setOnClickAction). */
fun View.setOnClickAction(action: () -> Any?) = UiUtils.setOnClickAction(this, action)

fun createGradientDrawable(): GradientDrawable = UiUtils.createGradientDrawable()

fun tintSecondary(view: View) = UiUtils.tintSecondary(view)

fun RecyclerView.animateRecyclerChanges(animate: Boolean, action: () -> Any?) =
    UiUtils.animateRecyclerChanges(this, animate, action)

fun isAtLeastTiramisu(): Boolean = UiUtils.isAtLeastTiramisu()

fun showSnackbar(activity: Activity, res: Int) = UiUtils.showSnackbar(activity, res)
