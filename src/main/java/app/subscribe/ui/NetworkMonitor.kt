package app.subscribe.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.core2.AppContextHolder

/**
 * Keeps whether the device is online: read once from the active network, then kept by a
 * NetworkStateCallback (kind 0) registered for the default network.
 */
class NetworkMonitor {

    companion object {
        val instance: NetworkMonitor by lazy(NetworkStateFactory)
    }

    @JvmField
    var isConnected: Boolean = false

    init {
        val cm = AppContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (cm != null) {
            isConnected = cm.getNetworkCapabilities(cm.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            try {
                cm.registerDefaultNetworkCallback(NetworkStateCallback(this, 0))
            } catch (e: RuntimeException) {
                AppLogger.d("NetworkMonitor", "register failed $e")
            }
        }
    }

    fun isConnected(): Boolean = isConnected
}
