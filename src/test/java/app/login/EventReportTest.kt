package app.login

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.deviceid.ReportDispatcher
import backend.BackendStandIn
import com.google.gson.JsonObject
import com.tools.pay.PaySdk
import com.tools.pay.entity.ClickParam
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import app.deviceid.AppAccessor
import prefs.AppPrefs

@RunWith(AndroidJUnit4::class)
class EventReportTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        // As the privacy agree button does: consent, then the app's first init step (pay SDK).
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        // The consent flag is written before this step runs, as after the privacy dialog, and the
        // pay SDK used in the second test is set up here.
        AppAccessor.getApp().initAppStep1()
        EventTracker.appContext = ApplicationProvider.getApplicationContext<Application>()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Polls the backend's recorded events every 20 ms for up to 10 s and returns the first that
     * matches. It returns null on timeout, and the caller's !! then fails the test.
     */
    private fun awaitEvent(flush: Boolean = false, match: (JsonObject) -> Boolean): JsonObject? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // The app's own startup upload may be under way: flush again once it is done.
            if (flush && !ReportDispatcher.pending) ReportDispatcher.flush()
            // Events are checked after each flush, so an upload that finishes mid-loop is still
            // seen.
            backend.events().firstOrNull(match)?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun trackedEventIsUploadedToAdtrackAndDropped() {
        EventTracker.track("xh_test", mapOf("k" to "v"))
        val event = awaitEvent(flush = true) { it.get("key")?.asString == "xh_test" }
        assertNotNull(event)
        assertEquals("/adtrack", event!!.get("path").asString)
        assertEquals("v", event.getAsJsonObject("ext").get("k").asString)
        // Waiting until nothing is pending lets the dispatcher finish clearing what it uploaded
        // before the table is read.
        while (ReportDispatcher.pending) Thread.sleep(20)
        val rows = EventDatabase.getInstance(EventTracker.application).readableDatabase
            .rawQuery("SELECT COUNT(*) FROM report_event WHERE event_key = ?", arrayOf("xh_test")).use { it.moveToFirst(); it.getInt(0) }
        // Zero rows shows the uploaded event was deleted from the local store.
        assertEquals(0, rows)
    }

    @Test
    fun clickReportIsPostedToTheEventApi() {
        PaySdk.reportClick(ClickParam().apply { caseType = "vip_open" })
        val event = awaitEvent { it.get("path").asString == "/api/v1/event" }
        // The caseType set on ClickParam must arrive unchanged in the posted body.
        assertEquals("vip_open", event!!.get("caseType").asString)
    }
}
