package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class UnreadCountCollector(
    private val fragment: HomeMineFragment
) {
    suspend fun collect() {
        val host = fragment
        val state = Lifecycle.State.RESUMED
        val updater = UnreadCountUpdater(host)

        // Restarts the update on every resume and cancels it on pause, so the count refreshes each
        // time the page returns. collect suspends until the lifecycle is destroyed.
        host.repeatOnLifecycle(state) {
            updater.update()
        }
    }
}
