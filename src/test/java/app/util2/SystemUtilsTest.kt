/*
 * Checks SystemUtils against the backend. A body signed by ApiResponse.generateSignature is posted
 * through tryPush to the event path and returns true. A body that is not JSON returns false and
 * records no event. loadSavedValue returns the same id on repeated calls.
 */
package app.util2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.ApiResponse
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The report SDK's statistics: signed, pushed to the server, kept when refused. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class SystemUtilsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a fresh instance per test, so each test starts its own backend, which stop()
     * ends.
     */
    private val backend = BackendStandIn().also { it.start() }

    @After
    fun stop() = backend.stop()

    @Test
    fun signedStatisticReachesTheServer() {
        val signed = ApiResponse("app1").generateSignature("{\"event\":\"open\"}")
        assertTrue(SystemUtils.tryPush(context, signed))
        // single() fails unless exactly one event arrived.
        val event = backend.events().single()
        assertEquals("{\"event\":\"open\"}", event.get("content").asString)
        // The event post must be the last request sent.
        assertEquals("/api/v1/event", backend.requests().last().path)
    }

    @Test
    fun refusedStatisticIsNotCountedAsSent() {
        assertFalse(SystemUtils.tryPush(context, "not json"))
        assertTrue(backend.events().isEmpty())
    }

    @Test
    fun savedIdStaysTheSame() {
        val id = SystemUtils.loadSavedValue(context)
        assertEquals(id, SystemUtils.loadSavedValue(context))
    }
}
