package app.tasks

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.image.UiUtils
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import kotlin.math.abs

/**
 * Two small visual helpers, chosen by [kind]:
 * - 18: page transformer of the results pager (OutputActivity, set when there are two or more
 *   results): the neighbouring cards, visible in the pager's side padding, are drawn smaller
 *   and dimmer than the current one.
 * - 19: Lottie colour callback of the running-job dialog (ProgressActivity): every layer of the
 *   animation takes the theme's secondary colour.
 */
class DepthPageTransformer(private val kind: Int) :
    ViewPager2.PageTransformer, SimpleLottieValueCallback<Int> {

    override fun transformPage(page: View, position: Float) {
        // 0 for the current page, 1 for a page one width away (or farther).
        val offset = abs(position).coerceAtMost(1f)
        val scale = 1f - offset * 0.15f
        page.scaleY = scale
        page.scaleX = scale
        page.alpha = 1f - offset * 0.4f
    }

    override fun getValue(frameInfo: LottieFrameInfo<Int>): Int = UiUtils.secondaryColor
}
