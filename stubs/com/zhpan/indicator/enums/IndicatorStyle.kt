/*
 * Stand-in for com.zhpan.indicator.enums.IndicatorStyle (io.github.zhpanvip:viewpagerindicator,
 * not served here): the indicator shape constants as the real library has them.
 */
package com.zhpan.indicator.enums

class IndicatorStyle {
    companion object {
        const val CIRCLE = 0
        const val DASH = 1 shl 1
        const val ROUND_RECT = 1 shl 2
    }
}
