/*
 * Drives MultiModeHandler in two of its modes by posting messages straight to the main looper. In
 * mode 2 with a ReportCounter, message 3 carries a total report count in arg1. The handler saves
 * the count of missed reports in the "ad_cfg" prefs. In mode 3 with a LoadContext, message 102
 * carrying a TimeoutLoadHandler ends the load. A load with one ad unit reports an error for the
 * serial sid. Setup stores the application context, which AdPrefs and the prefs read below need.
 */
package app.handler

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ad.core.AdSidCallback
import app.ad.factory.LoaderFactory
import app.ad.model.AdContext
import app.ad.serial.AdPrefs
import app.ad.serial.LoadContext
import app.ad.serial.TimeoutLoadHandler
import app.core2.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class MultiModeHandlerAdTest {
    private lateinit var context: Context

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        AppContextHolder.appContext = context
    }

    @Test
    fun reportCountSavesTheMissedReports() {
        // Stored outcomes are 6 successes and 3 failures, 9 in all.
        AdPrefs.saveCount("key_rpt_suc_c", 6)
        AdPrefs.saveCount("key_rpt_fai_c", 3)
        val handler = MultiModeHandler(app.ad.serial.ReportCounter(), Looper.getMainLooper(), 2)
        // With a total of 10, the difference is 10 - 6 - 3 = 1 missed report.
        handler.obtainMessage(3, 10, 0).sendToTarget()
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = context.getSharedPreferences("ad_cfg", Context.MODE_PRIVATE)
        assertEquals(1, prefs.getInt("key_rpt_mis_c", 0))
        // every report accounted for: nothing is saved
        prefs.edit().remove("key_rpt_mis_c").apply()
        // With a total of 9, the difference is 9 - 6 - 3 = 0, and the test expects no key to be
        // written at all.
        handler.obtainMessage(3, 9, 0).sendToTarget()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.contains("key_rpt_mis_c"))
    }

    @Test
    fun timeoutOnTheLastUnitEndsTheLoadAsNoFill() {
        val units = listOf(AdContext("u1", "csj", AdContext.Pid("p1"), "s1", false))
        // Only one unit is configured, so the timeout falls on the last unit, and the factory
        // returns null for every unit.
        val loadContext = LoadContext(LoadContext.Config("serial_sid", units), LoaderFactory { null })
        val handler = MultiModeHandler(loadContext, Looper.getMainLooper(), 3)
        // The load context keeps a reference back to the handler that drives it, so it is wired
        // before the loader is created.
        loadContext.handler = handler
        val loader = TimeoutLoadHandler(loadContext, 3000)
        val results = ArrayList<String>()
        loader.callback = object : AdSidCallback {
            override fun onSidReady(sid: String) { results += "ready:$sid" }
            override fun onError(sid: String) { results += "error:$sid" }
        }
        // The message is posted directly and only the queue is idled, so the test does not wait
        // out the 3000 ms.
        handler.obtainMessage(102, loader).sendToTarget()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one callback, an error for the serial sid, with no ready callback before it.
        assertEquals(listOf("error:serial_sid"), results)
        assertFalse(loader.isLoading())
    }
}
