package app.options

/**
 * A list row given as three values (e.g. an onboarding page: image res, title res, text res);
 * the first one identifies the row.
 */
typealias FormatArgs = Triple<*, *, *>

/** The identifying first value of a three-value row. */
val Triple<*, *, *>.value: Any? get() = first
