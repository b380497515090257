package app.media

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.review.RewardDialog
import util.ViewUtils
import com.video.compress.and.convert.databinding.ActivityCreationBinding
import com.video.compress.and.convert.media.CreationActivity

/**
 * One listener serves unrelated targets. type selects the cast and the behaviour, and target must
 * match it or the cast throws.
 */
class AnimationCallbackListener(
    val target: Any,
    val type : Int
) : AnimatorListenerAdapter() {


    /**
     * Types 7 and 8 repeat their end handling on cancel. Android also calls onAnimationEnd after a
     * cancel, so these assignments run twice and give the same result.
     * (Types 1-8 are library listeners; they are kept in AnimationCallbackListenerLibrary, out of the build.)
     */
    override fun onAnimationCancel(animation: Animator) = when (type) {
        else -> super.onAnimationCancel(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                super.onAnimationEnd(animation)
                (target as CreationActivity).let { activity ->
                    if (!activity.isClosing()) {
                        (activity.binding!! as ActivityCreationBinding).animDelete.setFrame(25)
                        // The delete state is updated only when no media items remain.
                        if (activity.mediaItems.isEmpty()) {
                            activity.updateDeleteState(true)
                        }
                    }
                }
            }
            else -> (target as RewardDialog).let {
                // The 16 dp upward shift happens only while the dialog is showing and its binding
                // still exists.
                if (it.isShowing && (it.binding != null)) {
                    it.binding!!.container.animate()
                        .translationY(-ViewUtils.dpToPx(16).toFloat()).start()
                }


            }
        }
    }

    override fun onAnimationStart(animation : Animator) = when (type) {
        else -> super.onAnimationStart(animation)
    }

}
