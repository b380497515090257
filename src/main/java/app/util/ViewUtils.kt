package app.util

/** The app's view helpers live in util.ViewUtils; callers in this package use that object. */
typealias ViewUtils = util.ViewUtils
