package app.network

/**
 * Watches whether the device has a network with internet; the listener hears each change.
 */
interface NetworkChecker {
    fun hasNetwork(): Boolean

    fun shutdown()

    fun interface NetworkListener {
        fun onNetworkChanged(hasNetwork: Boolean)
    }
}
