/*
 * Binary-searches g, which must be ascending, across f.size slots for inEncoding + 1, and returns
 * its index or, if absent, its insertion point.
 */
package io.buffer

import G7.C_2

fun binarySearch(arrayLookup: C_2, inEncoding: Int): Int {
    var pos: Int
    val a = arrayLookup.g

    var size: Int
    val n = inEncoding + 1
    val range = arrayLookup.f
    size = range.size
    var low = 0
    var high = size - 1
    while (true) {
        if (low > high) {
            pos = -(low + 1)
            break
        }
        // ushr keeps the midpoint correct even when low + high overflows Int.
        val mid = (low + high) ushr 1
        val midVal = a[mid]
        if (midVal < n) low = mid + 1
        else if (midVal > n) high = mid - 1
        else {
            pos = mid
            break
        }
    }
    // Found index, or the insertion point when the value is absent
    return if (pos >= 0) pos else pos.inv()
}
