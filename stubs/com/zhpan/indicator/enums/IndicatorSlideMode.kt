/*
 * Stand-in for com.zhpan.indicator.enums.IndicatorSlideMode (io.github.zhpanvip:viewpagerindicator,
 * not served here): the slide-mode constants as the real library has them.
 */
package com.zhpan.indicator.enums

class IndicatorSlideMode {
    companion object {
        const val NORMAL = 0
        const val SMOOTH = 2
        const val WORM = 3
        const val SCALE = 4
        const val COLOR = 5
    }
}
