package app.core2

import java.util.Timer
import kotlin.concurrent.fixedRateTimer

/** Runs a task every intervalMs on a background timer thread until stopped. */
class RepeatingTimer {
    private var timer: Timer? = null

    @Synchronized
    fun start(intervalMs: Long, task: () -> Unit) {
        timer?.cancel()
        timer = fixedRateTimer("RepeatingTimer", true, intervalMs, intervalMs) { task() }
    }

    @Synchronized
    fun stop() {
        timer?.cancel()
        timer = null
    }
}
