/*
 * Performs one UI step on an untyped target chosen by an integer. Each kind casts target to the
 * type it expects, so a mismatched pair throws ClassCastException.
 */
package app.runner

import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.ui.PlayerView

import com.video.compress.and.convert.common.ui.EmojiRatingBar
import com.video.compress.and.convert.common.ui.NextButton
import com.video.compress.and.convert.common.ui.TimelineView

import app.databinding.ListItemBinding

import app.review.UpdateDialog

/**
 * Runs one of several small tasks on [target], selected by [kind].
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun run() {
        // Kinds 6, 13, 16, 18 and 19 are matched, and every other value redraws a TimelineView.
        when (kind) {
            6 -> (target as PlayerView).invalidate()

            // Calls the target function with 3 and drops its result.
            13 -> (target as (Int) -> Any?).invoke(3)

            16 -> {
                // Throws if the dialog's binding has not been set.
                val binding = (target as UpdateDialog).binding!!
                (binding.label as AppCompatTextView).animate().scaleX(1.0F).scaleY(1.0F).start()
            }

            18 -> ((target as ListItemBinding).separator as NextButton).show()

            19 -> with(target as NextButton) {
                NextButton.DEFAULT_VALUE
                // Moves the button down by twice its height and makes it fully opaque.
                translationY = height * 2.0F
                alpha = 1.0F
            }

            else -> (target as TimelineView).invalidate()
        }
    }
}
