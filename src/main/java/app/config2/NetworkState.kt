package app.config2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.callaren.phonelogin.PhoneLoginHelper

/** Whether the device has a network with internet access, read when asked. */
class NetworkState {
    val connectivityManager: ConnectivityManager? =
        PhoneLoginHelper.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    val isAvailable: Boolean
        get() = connectivityManager?.let { cm ->
            cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } == true

    companion object {
        val lazyInstance: Lazy<Any?> = lazy(LoginUiStateProvider)

        fun isAvailable(): Boolean = (lazyInstance.value as NetworkState).isAvailable
    }
}
