package app.util

import app.image.UiUtils

/** Appends an ffmpeg option and its value. */
fun MutableList<String>.addPair(key: String, value: String) = UiUtils.addPair(this, key, value)

/** startActivityNow with a default-arguments mask (see BindingActivity.startActivityWithMask). */
fun startActivityWithMask(activity: app.image.BindingActivity<*>, clazz: Class<*>, mask: Int) =
    app.image.BindingActivity.startActivityWithMask(activity, clazz, mask)
