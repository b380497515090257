package storage

/** The app's preferences live in prefs.PrefsHolder; callers in this package use that object. */
typealias PrefsHolder = prefs.PrefsHolder
