/*
 * Checks that EventTracker.track writes a row to the report_event table through its executor once
 * it has a context. An event tracked while the tracker is disabled and without a context leaves no
 * row. drain() waits up to 5 s for a marker task run on the tracker's executor. rows() counts
 * stored rows by event key.
 */
package app.login

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The report SDK stores each tracked event (EventWriteTask kind 0) for the next upload. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class EventWriteTaskTest {
    private fun drain() {
        val done = CountDownLatch(1)
        // The marker is queued after the write started by track, so the write has had its turn
        // before the count. await's result is ignored, so a timeout just goes on to the row check.
        EventTracker.executor.execute { done.countDown() }
        done.await(5, TimeUnit.SECONDS)
    }

    /**
     * The database is opened through EventTracker.application, which needs the context set first.
     */
    private fun rows(key: String): Int =
        EventDatabase.getInstance(EventTracker.application).readableDatabase
            .rawQuery("SELECT count(*) FROM report_event WHERE event_key = ?", arrayOf(key))
            .use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun trackedEventIsStored() {
        EventTracker.appContext = ApplicationProvider.getApplicationContext()
        EventTracker.track("ad_show", mapOf("pid" to "p1"))
        drain()
        assertEquals(1, rows("ad_show"))
    }

    @Test
    fun eventBeforeInitIsDropped() {
        // The tracker is disabled and has no context yet, as before init.
        EventTracker.enabled = false
        EventTracker.track("early", null)
        drain()
        // The context is set only after the track call, and is needed here so rows() can open the
        // database.
        EventTracker.appContext = ApplicationProvider.getApplicationContext()
        assertEquals(0, rows("early"))
    }
}
