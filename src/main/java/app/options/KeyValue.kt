package app.options

/** A list row given as a key and its value (e.g. a settings row: label res, icon res). */
typealias KeyValue = Pair<*, *>

/** The key (first value) of a key/value row. */
val Pair<*, *>.key: Any? get() = first
