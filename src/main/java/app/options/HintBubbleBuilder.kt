package app.options

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes

/**
 * Builder of the one-time hint bubbles (the picker's "refresh" hint, the compress screen's
 * step-by-step hints): a small layout shown in a popup just below [anchorView], padded by the four
 * padding values. Tapping the bubble closes it and reports [anchorView] to [listener], which either
 * marks the hint as seen or moves the builder to the next step and shows it again.
 */
class HintBubbleBuilder(val activity: Activity) {

    var paddingStart: Int = 0
    var paddingTop: Int = 0
    var paddingEnd: Int = 0
    var paddingBottom: Int = 0
    var anchorView: View? = null

    @LayoutRes
    var layoutRes: Int = 0
    var listener: View.OnClickListener? = null

    /** Freezes the current settings into a hint ready for [HintBubbleHelper.show]. */
    fun build(): HintBubble = HintBubble(
        activity, anchorView, layoutRes, paddingStart, paddingTop, paddingEnd, paddingBottom, listener
    )
}

/** One built hint bubble; see [HintBubbleBuilder]. */
class HintBubble internal constructor(
    private val activity: Activity,
    private val anchor: View?,
    @LayoutRes private val layoutRes: Int,
    private val paddingStart: Int,
    private val paddingTop: Int,
    private val paddingEnd: Int,
    private val paddingBottom: Int,
    private val listener: View.OnClickListener?
) {
    internal var popup: PopupWindow? = null

    /** Shows the bubble; false when the screen is closing or the anchor is not on screen. */
    internal fun show(): Boolean {
        val anchorView = anchor ?: return false
        if (activity.isFinishing || activity.isDestroyed || !anchorView.isAttachedToWindow || layoutRes == 0) return false
        val content = LayoutInflater.from(activity).inflate(layoutRes, null, false)
        content.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
        val window = PopupWindow(
            content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = true
        content.setOnClickListener {
            window.dismiss()
            listener?.onClick(anchorView)
        }
        popup = window
        window.showAsDropDown(anchorView)
        return true
    }
}

/** Shows hint bubbles one at a time: a new one replaces the bubble still on screen. */
object HintBubbleHelper {

    private var current: HintBubble? = null

    @JvmStatic
    fun show(hint: HintBubble) {
        current?.popup?.let { if (it.isShowing) it.dismiss() }
        current = if (hint.show()) hint else null
    }
}
