/*
 * Tells a listener whether any network with internet capability is available. Creating the monitor
 * registers a callback for internet-capable networks. Each available or lost event rescans all
 * networks and sends one combined yes/no to the listener. hasNetwork answers the same question on
 * demand, and shutdown unregisters the callback.
 */
package app.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
class NetworkMonitor(
    private val manager: ConnectivityManager,
    private val listener: NetworkChecker.NetworkListener
) : NetworkChecker {
    /**
     * Both events go to notifyState, which reports the combined state of all networks rather than
     * the state of the one that changed.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) { notifyState(network, true) }
        override fun onLost(network: Network) { notifyState(network, false) }
    }

    init {
        manager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
    }

    // The network that triggered the callback uses the reported state, since its capabilities may not be updated yet.
    private fun notifyState(triggerNetwork: Network, triggerStatus: Boolean) {
        var hasAnyNetwork = false
        // The scan stops at the first usable network, and with no networks false is reported.
        // Example: if Wi-Fi is lost while cellular still has internet, the result is true.
        for (network in manager.allNetworks) {
            val isAvailable = if (network == triggerNetwork) {
                triggerStatus
            } else {
                manager.getNetworkCapabilities(network)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
            if (isAvailable) {
                hasAnyNetwork = true
                break
            }
        }
        listener.onNetworkChanged(hasAnyNetwork)
    }

    override fun hasNetwork(): Boolean {
        return manager.allNetworks.any { network ->
            manager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }

    override fun shutdown() = manager.unregisterNetworkCallback(callback)
}
