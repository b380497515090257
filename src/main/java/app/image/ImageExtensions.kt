/*
 * Top-level and extension shortcuts that forward to UiUtils (and BindingActivity), so callers can
 * write view.tintPrimary() without naming the object; only showAudioArtwork has its own body.
 */
package app.image

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.video.compress.and.convert.R

/** Debounced click (see UiUtils.setOnClickAction). */
fun View.setOnClickAction(action: () -> Any?) = UiUtils.setOnClickAction(this, action)

/**
 * Built from the current theme colours on each call, so it follows a theme change made since the
 * last call.
 */
fun createGradientDrawable(): GradientDrawable = UiUtils.createGradientDrawable()

fun tintPrimary(view: View) = UiUtils.tintPrimary(view)

fun tintSecondary(view: View) = UiUtils.tintSecondary(view)

/**
 * The JvmName keeps this apart from the top-level tintSecondary(view), which compiles to the same
 * static signature.
 */
@JvmName("tintSecondaryExt")
fun View.tintSecondary() = UiUtils.tintSecondary(this)

/**
 * Same signature clash as tintSecondaryExt, with tintPrimary(view).
 */
@JvmName("tintPrimaryExt")
fun View.tintPrimary() = UiUtils.tintPrimary(this)

fun tintViewWithColorResource(view: View, colorRes: Int) = UiUtils.tintViewWithColorResource(view, colorRes)

fun Dialog.configureDialogWindow() = UiUtils.configureDialogWindow(this)

fun isPartialAccessSupported(): Boolean = UiUtils.isPartialAccessSupported()

fun isAtLeastTiramisu(): Boolean = UiUtils.isAtLeastTiramisu()

fun isAtLeastR(): Boolean = UiUtils.isAtLeastR()

/** Appends an ffmpeg option and its value. */
fun MutableList<String>.addPair(key: String, value: String) = UiUtils.addPair(this, key, value)

fun ImageView.loadImageWithPlaceholder(path: String?, placeholderRes: Int) =
    UiUtils.loadImageWithPlaceholder(this, path, placeholderRes)

/** Audio files have no frame to show: the row gets the app's audio artwork. */
fun ImageView.showAudioArtwork() {
    // Clearing first cancels any pending Glide load on this view, which could otherwise replace
    // the artwork when it finishes.
    Glide.with(context).clear(this)
    setImageResource(R.drawable.ic_audio_thumb)
}

/** startActivityNow with a default-arguments mask (see BindingActivity.startActivityWithMask). */
fun BindingActivity<*>.startActivityWithMask(clazz: Class<*>, mask: Int) = BindingActivity.startActivityWithMask(this, clazz, mask)

fun showToast(context: android.content.Context, res: Int, vararg args: Any?) = UiUtils.showToast(context, res, *args)
