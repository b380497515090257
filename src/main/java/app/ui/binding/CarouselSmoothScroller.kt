/*
 * Smooth scroller whose integer mode picks which LinearSmoothScroller calculations it replaces:
 * mode 2 zeroes the distance needed to bring a view into view and returns no scroll direction,
 * modes 0 and 1 change only the scroll speed, and any other mode keeps the superclass behavior.
 */
package app.ui.binding

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import com.google.android.material.carousel.CarouselLayoutManager

class CarouselSmoothScroller : androidx.recyclerview.widget.LinearSmoothScroller {
    val mode: Int

    constructor(context: Context, mode: Int) : super(context) {
        this.mode = mode
    }

    /**
     * Always builds a mode-2 scroller.
     */
    constructor(carouselLayoutManager: CarouselLayoutManager, context: Context) : super(context) {
        mode = 2
    }

    override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
        when (mode) {
            2 -> return 0
            else -> return super.calculateDxToMakeVisible(view, snapPreference)
        }
    }

    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        when (mode) {
            2 -> return 0
            else -> return super.calculateDyToMakeVisible(view, snapPreference)
        }
    }

    override fun calculateSpeedPerPixel(dm: DisplayMetrics): Float {
        when (mode) {
            // The speed is milliseconds per pixel and ignores density, so a 1000-pixel scroll
            // takes about 800 ms on any screen.
            0 -> return 0.8f
            // Scales with density: 400 dpi gives 0.25 ms per pixel and 200 dpi gives 0.5.
            1 -> return 100.0f / dm.densityDpi
            else -> return super.calculateSpeedPerPixel(dm)
        }
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        when (mode) {
            2 -> return null
            else -> return super.computeScrollVectorForPosition(targetPosition)
        }
    }
}
