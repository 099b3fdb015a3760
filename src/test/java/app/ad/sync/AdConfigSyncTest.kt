/*
 * Robolectric tests that run the ad config sync coroutine against a test backend and check what it
 * stores in AdPrefs. Each test sets the app context and starts the backend first, and the backend
 * is stopped afterwards. sync launches the coroutine and pumps the main looper until its
 * completion callback fires.
 */
package app.ad.sync

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ad.prefs.AdPrefs
import app.config.ApiBaseUrls
import app.core2.AppContextHolder
import backend.BackendStandIn
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class AdConfigSyncTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        AppContextHolder.appContext = ApplicationProvider.getApplicationContext()
        backend.start()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The coroutine runs on GlobalScope's background dispatcher while main-thread work is pumped
     * here every 20 ms. If the callback has not fired after 10 s, sync returns false and
     * assertTrue fails instead of the test hanging.
     */
    private fun sync(): Boolean {
        var done = false
        GlobalScope.launch { AdConfigSyncCoroutine { done = true }.run() }
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return done
    }

    @Test
    fun configFromTheServerIsStoredWithTodaysQuotas() {
        assertTrue(sync())
        assertTrue(backend.requests().any { it.path == "/config/ad/space" })
        // The stored config and the day's counters must agree: the config allows 6 interstitials
        // per day, and the interstitial counter is also 6.
        assertEquals(6, AdPrefs.getAdConfig().interstitialAd.numberPerDay)
        assertEquals(4, AdPrefs.getAdConfig().screenAd.waitTime)
        assertEquals(6, AdPrefs.getInterstitialAdNumber())
        assertEquals(3, AdPrefs.getIncentiveAdNumber())
    }

    @Test
    fun unreachableServerKeepsTheStoredConfigAndStillCallsBack() {
        backend.stop()
        // Pointing the base URL at port 1 on the loopback address makes the request fail. The sync
        // must still call back and leave the stored config exactly as it was.
        ApiBaseUrls.baseUrlOverride = "http://127.0.0.1:1"
        val before = AdPrefs.getAdConfig().toString()
        assertTrue(sync())
        assertEquals(before, AdPrefs.getAdConfig().toString())
        ApiBaseUrls.baseUrlOverride = null
    }
}
