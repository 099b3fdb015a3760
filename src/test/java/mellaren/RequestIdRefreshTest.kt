/*
 * Drives VmsMessageHandler on Robolectric's main looper and checks the request-id state it
 * touches: the in-memory RequestIdCache.ids map and the RequestIdPrefs preferences. Each test sets
 * AdEnvironment.AppContextHolder.context before touching the prefs or the handler, then posts one
 * message and idles the looper. Only message 101 is expected to change that state.
 */
package mellaren

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ad.core.AdEnvironment
import app.ad.csj.RequestIdCache
import app.ad.csj.RequestIdPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Ad request ids: message 101 clears the cached ids, stamps the refresh time and schedules the next refresh. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class RequestIdRefreshTest {
    @Test
    fun refreshClearsIdsAndReschedules() {
        AdEnvironment.AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        // The same id is seeded in both the prefs and the cache, so the asserts below can show
        // that each store is cleared.
        RequestIdPrefs.prefs.edit().putString("slot", "old-id").apply()
        RequestIdCache.ids["slot"] = "old-id"
        val handler = VmsMessageHandler(Looper.getMainLooper(), 1)
        handler.sendEmptyMessage(101)
        // idle() runs only messages due now and does not move the clock, so a delayed 101 posted
        // by the handler stays queued for hasMessages to see.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RequestIdCache.ids.isEmpty())
        assertEquals(null, RequestIdPrefs.prefs.getString("slot", null))
        // The default of 0 makes a missing timestamp fail, so the key must have been written.
        assertTrue(RequestIdPrefs.prefs.getLong("req_id_update_time", 0L) > 0L)
        assertTrue(handler.hasMessages(101))
    }

    @Test
    fun otherMessagesLeaveTheIds() {
        AdEnvironment.AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
        RequestIdCache.ids["slot"] = "kept"
        // Any code other than 101 serves here; 5 should leave the cache untouched.
        VmsMessageHandler(Looper.getMainLooper(), 1).sendEmptyMessage(5)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("kept", RequestIdCache.ids["slot"])
    }
}
