package app.core

import kotlin.math.roundToInt

/**
 * [value] rounded half-up to two decimals, as the Output screen shows its "% saved" figure:
 * 74.996f gives 75.0f, 33.333f gives 33.33f.
 */
fun roundToTwoDecimals(value: Float): Float = (value * 100f).roundToInt() / 100f
