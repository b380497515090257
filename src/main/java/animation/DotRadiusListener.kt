/*
 * Drives the indicator's dot size from dotAnimator: on each frame its Float value becomes both the
 * outer and inner radius, then a redraw is requested.
 */
package animation

import android.animation.ValueAnimator
import com.matadesigns.spotlight.themes.simple.SimpleIndicatorView

class DotRadiusListener(
    val indicator: SimpleIndicatorView, val dotAnimator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = dotAnimator.animatedValue as Float
        indicator.set_dotOuterRadius(value)
        indicator.set_dotInnerRadius(value)
        indicator.postInvalidate()
    }
}
