package app.network

import app.config2.NetworkState
import app.subscribe.ui.NetworkMonitor
import app.subscribe.ui.NetworkStateCallback

/**
 * Posted to the main thread by a NetworkStateCallback (kind 1): hands the new state (available or
 * lost) to the callback's target there.
 */
class NetworkStateRunnable(val callback: NetworkStateCallback, val kind: Int, val available: Boolean) : Runnable {
    override fun run() {
        when (val target = callback.target) {
            is NetworkMonitor -> target.isConnected = available
            is NetworkState -> target.isConnected = available
        }
    }
}
