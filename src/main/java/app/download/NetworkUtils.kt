package app.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.core2.AppContextHolder

/** Network state of the device, read from the ConnectivityManager. */
object NetworkUtils {
    @JvmStatic
    val connectivityManager: ConnectivityManager by lazy {
        AppContextHolder.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /** True when the active network reaches the internet (validated by the system). */
    @JvmStatic
    fun isNetworkValidated(): Boolean {
        val cm = connectivityManager
        val network = cm.activeNetwork ?: return false
        @Suppress("DEPRECATION")
        val caps = cm.getNetworkCapabilities(network) ?: return cm.activeNetworkInfo?.isConnected == true
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    val networkValid: Boolean get() = isNetworkValidated()

    /** Follows the default network: the callback hears when it becomes available or is lost. */
    @JvmStatic
    fun registerCallback(callback: ConnectivityManager.NetworkCallback) {
        runCatching { connectivityManager.registerDefaultNetworkCallback(callback) }
    }

    /** Unregistering a callback that is not registered does nothing. */
    @JvmStatic
    fun unregisterCallback(callback: ConnectivityManager.NetworkCallback) {
        runCatching { connectivityManager.unregisterNetworkCallback(callback) }
    }
}
