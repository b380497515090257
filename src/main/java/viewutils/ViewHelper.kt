package viewutils

/** The app's view helpers live in util.ViewUtils (setupContainer reveals a native-ad container). */
typealias ViewHelper = util.ViewUtils
