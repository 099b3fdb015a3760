/*
 * When a network becomes available, this posts a DeferredAction with code 2 for the reading guide
 * activity to the main thread.
 */
package app.guide

import android.net.ConnectivityManager
import android.net.Network
import app.dialog2.DeferredAction
import com.valrarex.input.guide.GuideOpenClickReadingActivity
import threading.MainThread

/**
 * При появлении сети ставит в главный поток [DeferredAction] с кодом 2
 * для [GuideOpenClickReadingActivity].
 */
class NetworkAvailabilityCallback(
    private val activity: GuideOpenClickReadingActivity,
) : ConnectivityManager.NetworkCallback() {

    companion object {
        const val defaultState: Int = 0
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Each onAvailable call posts a new action, so repeated availability events queue repeated
        // actions.
        MainThread.post(DeferredAction(activity, 2))
    }
}
