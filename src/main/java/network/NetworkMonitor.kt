package network

import android.net.ConnectivityManager

/**
 * Connectivity state shared by the app (AdsManager.networkMonitor).
 * CompConvApp and HomeActivity look up the ConnectivityManager once, keep it in [connectivityManager]
 * and register [networkCallback] with registerDefaultNetworkCallback; the callback keeps [isOnline]
 * up to date. It is false until the first onAvailable, so everything that needs the network
 * (splash delay, ads, rating dialog, viewer pages) treats an unknown state as offline.
 */
class NetworkMonitor {
    /** True while a default network is available. */
    @Volatile
    var isOnline: Boolean = false

    /** The system connectivity service, cached by the first caller (cleared by HomeActivity.onDestroy). */
    var connectivityManager: ConnectivityManager? = null

    /** The one callback instance, so the one registered is also the one unregistered. */
    val networkCallback = NetworkCallbackHandler(this)
}
