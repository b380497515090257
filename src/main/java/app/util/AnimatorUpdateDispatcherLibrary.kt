/*
 * Applies each frame of a ValueAnimator to the object in target, with kind choosing how. Kind 0
 * pushes the animated Float into every drawable of an IoBlock, and kind 1 uses it as a view's
 * alpha. Any other kind makes onAnimationUpdate do nothing. animatedValue must be a Float here, or
 * the cast throws.
 */
package app.util

// Library code that R8 merged into AnimatorUpdateDispatcher (Lottie, Material and other library
// animations: kinds 0, 1, 4, 5, 6, 8). It needs classes that no registry serves, so it stays out of
// the build (build/left-out.txt).

import animation.EnabledState
import animation.IndicatorDrawable
import app.ui.listeners.FadeController
import controllers.AnimationController
import effects.TransitionHolder
import motion.Interpolators
import widgets.FloatView

class AnimatorUpdateDispatcherLibrary(val target: Any, val kind: Int) {
    fun onAnimationUpdate(anim: ValueAnimator) {
        when (kind) {
            0 -> updateLabels((target as IoBlock), anim)
            1 -> updateFade(target as FadeController, anim)
        }
    }

    private fun updateLabels(block: IoBlock, animator: ValueAnimator) {
        val f = animator.animatedValue as Float
        block.drawables.forEach { drawable ->
            drawable.apply {
                horizontalFraction = f
                verticalFraction = f
                // Each drawable only invalidates itself. The block's single
                // postInvalidateOnAnimation afterwards redraws the block on the next frame.
                delayedFraction = Interpolators.lerp(0F, 1F, 0.19F, 1F, f)
                invalidateSelf()
            }
        }
        block.postInvalidateOnAnimation()
    }

    private fun updateFade(controller: FadeController, animator: ValueAnimator) {
        val f = animator.animatedValue as Float
        controller.fadingView.alpha = f
    }

    private fun updateOther(any: Any, animator: ValueAnimator) {
        when (kind) {
            4 -> {
                val drawable = any as IndicatorDrawable
                // With no updateMode set, AUTOMATIC is assumed. Only ENABLED just redraws; every
                // other mode sets the root layer's progress from progressAnimator.
                val d = drawable.updateMode ?: EnabledState.AUTOMATIC

                if (d == EnabledState.ENABLED) drawable.invalidateSelf()
                else drawable.rootLayer?.setProgress(drawable.progressAnimator.currentProgress())
            }

            5 -> {
                // The overlay's alpha takes 0..255, so a fraction of 0.5 gives 127 after
                // truncation.
                val holder = any as TransitionHolder
                (animator.animatedValue as Float).let { f ->
                    holder.overlay.alpha = (f * 255).toInt()
                    holder.fadeFraction = f
                }
            }

            6 -> {
                val view = any as FloatView
                view.fraction = animator.animatedValue as Float
                view.invalidate(view.dirtyRect)
            }

            8 -> {
                val controller = any as AnimationController
                controller.state.fraction = controller.interpolator.getInterpolation(controller.animator.animatedFraction)
            }

        }
    }
}
