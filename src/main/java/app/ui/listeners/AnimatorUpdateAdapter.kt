/*
 * Animator update listener that applies each frame's value to a target whose type depends on kind.
 * The target is a TextInputLayout, a ShimmerDrawable that is only invalidated, a
 * SimpleIndicatorView whose end point moves, or, for any other kind, a BottomSheetBehavior. The
 * casts assume that kind and target match, and a mismatch throws ClassCastException on the first
 * frame.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import com.facebook.shimmer.ShimmerDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.matadesigns.spotlight.themes.simple.SimpleIndicatorView

// kind selects which target the animated value is applied to
class AnimatorUpdateAdapter(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> (target as TextInputLayout).w0.m(animation.animatedValue as Float)
            1 -> {
                (target as ShimmerDrawable).invalidateSelf()
            }
            2 -> {
                val indicatorView = target as SimpleIndicatorView
                // the first two gravities move the end point horizontally, the next two vertically
                when (indicatorView.spotlightGravity.ordinal) {
                    // Gravities with an ordinal above 3 change neither coordinate but are still
                    // redrawn.
                    0, 1 -> indicatorView._end.x =
                        animation.animatedValue as Float
                    2, 3 -> indicatorView._end.y =
                        animation.animatedValue as Float
                }
                // postInvalidate also works when the animator runs off the UI thread.
                indicatorView.postInvalidate()
            }
            else -> {
                // If i_2 is null, the safe call drops this frame's offset.
                val slideOffset = animation.animatedValue as Float
                (target as BottomSheetBehavior<*>).i_2?.r(slideOffset)
            }
        }
    }
}
