/*
 * Tracks whether the default network offers internet access. The field starts from the active
 * network's capabilities, and a registered callback then updates it. The companion keeps one
 * lazily built instance, which isAvailable() casts to NetworkState.
 */
package app.config2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.subscribe.ui.NetworkStateCallback
import com.callaren.phonelogin.PhoneLoginHelper

/** Whether the device has a network with internet access. */
class NetworkState {
    val connectivityManager: ConnectivityManager? =
        PhoneLoginHelper.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    /** Kept by a NetworkStateCallback (kind 8) registered for the default network. */
    @JvmField
    var isConnected: Boolean = connectivityManager?.let { cm ->
        cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    } == true

    /**
     * Runs after isConnected has its first value, so the callback only ever updates an already-set
     * field.
     */
    init {
        connectivityManager?.registerDefaultNetworkCallback(NetworkStateCallback(this, 8))
    }

    val isAvailable: Boolean
        get() = isConnected

    companion object {
        /**
         * The value is built on the first isAvailable() call.
         */
        val lazyInstance: Lazy<Any?> = lazy(LoginUiStateProvider)

        fun isAvailable(): Boolean = (lazyInstance.value as NetworkState).isAvailable
    }
}
