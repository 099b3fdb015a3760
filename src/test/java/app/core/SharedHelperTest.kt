/*
 * Robolectric tests of SharedHelper, which is built with a kind number and different arguments for
 * each use. One form is a trimmed line reader over a playlist; kind 16 stores an event in
 * AdManager's event database, and kind 15 reads stored events back from a cursor. The store tests
 * write through inTransaction and check the returned value, then read the rows back with a raw
 * query.
 */
package app.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import event.EventBuilder
import eventstore.AdManager
import eventstore.PersistedEvent
import eventstore.StoreConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import runtime.BackendContext
import runtime.EventPayload
import transport.Priority
import java.io.BufferedReader
import java.io.StringReader
import java.util.ArrayDeque

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class SharedHelperTest {
    @Before
    fun setUp() {
        // SharedHelper's price store opens the app's preferences when the class loads.
        app.core2.AppContextHolder.appContext = ApplicationProvider.getApplicationContext()
    }

    @Test
    fun playlistLinesComeTrimmedWithoutBlankOnes() {
        // The blank line is skipped and the spaces around a.ts are removed, so the reader yields
        // exactly two lines and then reports no next line.
        val lines = SharedHelper(ArrayDeque<String>(), BufferedReader(StringReader("#EXTM3U\n\n  a.ts \n")))
        assertEquals("#EXTM3U", lines.next())
        assertEquals("a.ts", lines.next())
        assertFalse(lines.hasNextLine())
    }

    @Test
    fun storedEventIsReadBackWithItsSplitPayload() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // Rows hold at most 4 bytes inline, so 10 bytes go to three payload chunks.
        val store = AdManager(app, StoreConfig(10L * 1024 * 1024, 4))
        val dest = BackendContext("cct", null, Priority.DEFAULT)
        val builder = EventBuilder()
        builder.transportName = "log"
        builder.eventMillis = 5L
        builder.uptimeMillis = 6L
        builder.metadata = mapOf("k" to "v")
        builder.payload = EventPayload(AdManager.DEFAULT_ENCODING, "0123456789".toByteArray())
        // Kind 16 inserts the event and returns its row id; in a fresh database the first row gets
        // id 1.
        val id = store.inTransaction(SharedHelper(16, store, dest, builder.build())) as Long
        assertEquals(1L, id)

        val events = ArrayList<PersistedEvent>()
        // The test supplies its own query, so this column list and order are the input that kind
        // 15 reads. The ten payload bytes must come back whole even though they were split into
        // chunks.
        val cursor = store.getDb().rawQuery(
            "SELECT _id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code, inline FROM events", null)
        SharedHelper(15, store, events, dest).apply(cursor)
        cursor.close()
        assertEquals("0123456789", String(events[0].event.payload.bytes))
        assertEquals(5L, events[0].event.eventMillis)
    }

    @Test
    fun fullStoreRefusesNewEvents() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // The first config value, 1, leaves the store no room, so kind 16 returns -1 instead of a
        // row id.
        val store = AdManager(app, StoreConfig(1L, 80 * 1024))
        val builder = EventBuilder()
        builder.transportName = "log"; builder.eventMillis = 1L; builder.uptimeMillis = 1L; builder.metadata = emptyMap()
        builder.payload = EventPayload(AdManager.DEFAULT_ENCODING, ByteArray(1))
        val result = store.inTransaction(SharedHelper(16, store, BackendContext("cct", null, Priority.DEFAULT), builder.build()))
        assertEquals(-1L, result)
    }
}
