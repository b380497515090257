package app.media

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.ActionBarOverlayLayout
import app.graphics.AnimatedDrawable
import app.internal.ContentViewUtils
import app.review.RewardDialog
import app.transition.AnimatedTransition
import app.ui.listeners.AutoCompleteHolder
import app.util.ViewUtils
import app.widget.OverlayLabelView
import com.google.android.gms.ads.internal.overlay.zzt
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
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
     */
    override fun onAnimationCancel(animation: Animator) = when (type) {
        7 -> (target as ActionBarOverlayLayout).let {
            it.w = null
            it.j = false
        }
        8 -> (target as zzt).let {
            it.setEnabled(true)
            it.a.setEnabled(true)
        }
        else -> super.onAnimationCancel(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                super.onAnimationEnd(animation)
                (target as CreationActivity).let { activity ->
                    if (!activity.isClosing()) {
                        (activity.binding!! as ActivityCreationBinding).loadingAnimation.setFrame(25)
                        // The delete state is updated only when no media items remain.
                        if (activity.mediaItems.isEmpty()) {
                            activity.updateDeleteState(true)
                        }
                    }
                }
            }
            1 -> {
                super.onAnimationEnd(animation)

                // Remove the labels that were drawn on the content view's overlay
                (target as OverlayLabelView).let {
                    val overlay = ContentViewUtils.getContentView(it)?.overlay
                    overlay?.let { layer ->
                        for (label in it.labels) {
                            layer.remove(label)
                        }
                    }
                }
            }
            2 -> (target as AutoCompleteHolder).let {
                it.reset()
                // Each end resets the holder and restarts the same animator, so the animation
                // repeats.
                it.animator.start()
            }
            3 -> (target as AnimatedTransition).let {
                it.end()
                // Detaches this listener so later runs of the same animator do not call end()
                // again.
                Unit.also { animation.removeListener(this) }
            }
            4 ->
                (target as AnimatedDrawable).let {
                // Iterating over a copy lets callbacks add or remove themselves while being
                // notified.
                for (callback in ArrayList(it.animationCallbacks)) callback.onAnimationEnd(it)
            }
            5 -> (target as HideBottomViewOnScrollBehavior).k = null
            6 -> (target as HideViewOnScrollBehavior).k = null
            7 -> (target as ActionBarOverlayLayout).let {
                it.w = null
                it.j = false
            }
            8 -> (target as zzt).let {
                it.setEnabled(true)
                it.a.setEnabled(true)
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
        4 -> (target as AnimatedDrawable).let {
            for (callback in ArrayList(it.animationCallbacks)) callback.onAnimationStart(it)
        }
        // Type 8 keeps the target and its a disabled for the animation; both are re-enabled on end
        // or cancel.
        8 -> (target as zzt).let {
            it.setEnabled(false)
            it.a.setEnabled(false)
        }
        else -> super.onAnimationStart(animation)
    }

}
