package app.ui.binding

/**
 * Result of the rating dialog's submit: true when the review was sent or shown, false when it
 * failed, null when the store page was opened and no result is known.
 */
typealias DialogCallback = (Boolean?) -> Unit
