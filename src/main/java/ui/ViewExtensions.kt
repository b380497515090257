package ui

import android.view.View

/** VISIBLE when [visible], otherwise GONE. */
fun View.setVisible(visible: Boolean) = util.ViewUtils.setVisible(this, visible)

/** GONE when [gone], otherwise VISIBLE. */
fun View.setGone(gone: Boolean) = util.ViewUtils.setVisible(this, !gone)
