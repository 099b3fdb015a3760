package app.subscribe.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.core2.AppContextHolder

/**
 * Keeps whether the device is online: read once from the active network, then kept by its
 * NetworkStateCallback (kind 0), which SubInitManager registers for the default network.
 */
class NetworkMonitor {

    companion object {
        val instance: NetworkMonitor by lazy(NetworkStateFactory)
    }

    @JvmField
    var isConnected: Boolean = false

    val connectivityManager: ConnectivityManager? =
        AppContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    val networkCallback: ConnectivityManager.NetworkCallback? = connectivityManager?.let { NetworkStateCallback(this, 0) }

    init {
        connectivityManager?.let { cm ->
            isConnected = cm.getNetworkCapabilities(cm.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }

    fun isConnected(): Boolean = isConnected
}
