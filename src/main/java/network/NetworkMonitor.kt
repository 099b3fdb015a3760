/*
 * Keeps only a weak reference to the system ConnectivityManager, so repeated registrations reuse
 * it and it is fetched again from the app context once it has been collected.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import common.AppEnv
import java.lang.ref.WeakReference

/** Registers network callbacks on a cached ConnectivityManager. */
object NetworkMonitor {
    var connectivityManagerRef: WeakReference<ConnectivityManager>? = null

    fun register(callback: ConnectivityManager.NetworkCallback) {
        var manager = connectivityManagerRef?.get()
        // Covers both the first call and a reference that has been cleared.
        if (manager == null) {
            manager = AppEnv.appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManagerRef = WeakReference(manager)
        }
        // The callback follows only the system's default network.
        manager.registerDefaultNetworkCallback(callback)
    }
}
