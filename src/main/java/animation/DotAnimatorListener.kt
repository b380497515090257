/*
 * When the animator it listens to finishes, starts dotAnimator with the indicator's current
 * dotAnimationDuration, chaining one animation into the next; the other three callbacks do
 * nothing.
 */
package animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.matadesigns.spotlight.themes.simple.SimpleIndicatorView

class DotAnimatorListener(
    val indicator: SimpleIndicatorView, val dotAnimator: ValueAnimator
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        dotAnimator.run {
            // The duration is read again at each end, so a changed dotAnimationDuration applies
            // from the next run.
            duration = indicator.dotAnimationDuration
            start()
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
