/*
 * Forwards each frame of a ValueAnimator to one of several UI targets. The integer kind chooses
 * both how the untyped target is cast and which property gets the animated value. Kinds 2 and 3
 * write formatted percent text into an activity's binding, kind 7 sets a Slider value, and every
 * other kind drives a GradientProgress.
 */
package app.util

import android.animation.ValueAnimator
import com.google.android.material.slider.Slider
import com.video.compress.and.convert.R
import com.video.compress.and.convert.common.ui.GradientProgress
import com.video.compress.and.convert.ui.OutputActivity
import com.video.compress.and.convert.ui.ProgressActivity

class AnimatorUpdateDispatcher(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    /**
     * A kind that does not match the runtime type of target, or an animated value of the wrong
     * boxed type, throws ClassCastException on the first frame.
     */
    override fun onAnimationUpdate(anim: ValueAnimator) {
        when (kind) {
            2 -> updateOutputText(target as OutputActivity, anim)
            3 -> updateProgressText(target as ProgressActivity, anim)
            else -> updateOther(target, anim)
        }
    }

    private fun updateOutputText(activity: OutputActivity, animator: ValueAnimator) {
        with(activity.binding) {
            // The animated value must be a boxed Float, so the animator has to produce floats for
            // kind 2.
            resultText.text = activity.getString(R.string.saved_percent, animator.animatedValue as Float)
        }
    }

    private fun updateProgressText(activity: ProgressActivity, animator: ValueAnimator) {
        with(activity.binding) {
            // Unlike kind 2, this branch expects an Int animated value, so the animator has to
            // produce ints.
            progressText.text = activity.getString(R.string.progress_percent, animator.animatedValue as Int)
        }
    }

    private fun updateOther(any: Any, animator: ValueAnimator) {
        when (kind) {
            7 -> {
                (any as Slider).value = animator.animatedValue as Float
            }

            else -> {
                (any as GradientProgress).apply {
                    // invalidate is called after each assignment to request a redraw with the new
                    // progress.
                    progress = animator.animatedValue as Float
                    invalidate()
                }
            }
        }
    }
}
