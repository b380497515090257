package app.util

/** A pair of ints, e.g. the enter and exit animations given to ViewUtils.applyTransition. */
typealias KeyValue = Pair<Int, Int>
