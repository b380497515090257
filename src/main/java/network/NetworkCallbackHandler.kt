package network

import android.net.ConnectivityManager
import android.net.Network

/**
 * Default-network callback of [NetworkMonitor]: marks the app online when a default network
 * becomes available and offline when it is lost.
 */
class NetworkCallbackHandler(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        monitor.isOnline = true
    }

    override fun onLost(network: Network) {
        monitor.isOnline = false
    }

    override fun onUnavailable() {
        monitor.isOnline = false
    }
}
