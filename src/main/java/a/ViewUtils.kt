package a

/** The ad code's name for the app's view helpers (the ad-error helpers are in app.ads3.AdNetworks). */
typealias ViewUtils = util.ViewUtils
