package app.loading

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Builds the "loading ad" dialog AdsManager.showDialog falls back to when no layout is set (or
 * the layout cannot be used): a spinner on a transparent window that cannot be cancelled.
 */
class DialogFactory(val context: Activity) {

    fun createDefaultDialog(): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val content = FrameLayout(context)
        content.addView(
            ProgressBar(context),
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            ),
        )
        dialog.setContentView(content)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
