/*
 * Tests three things in AppUtils' ad helpers. A report config written to Base64 and read back
 * still drives matchesEventFilter, which matches only when both the event name and a listed field
 * value agree. With no config, nothing matches. selectRandomChannel yields no channel when no
 * loader can be built for the unit, or when there are no candidates.
 */
package app.util

import androidx.constraintlayout.core.state.MultiRoleCallback
import androidx.navigation.ui.LoaderFilter
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ad.factory.LoaderFactory
import app.ad.model.AdContext
import app.ad.serial.AdItem
import app.ad.serial.AliPayTask
import app.ad.serial.BidItem
import app.ad.serial.BidLoaderManager
import app.ad.serial.EventFilter
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.util.Random

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class AppUtilsAdConfigTest {
    /**
     * Matches ad_show events whose ssp field is csj or gdt.
     */
    private val filter = EventFilter("ad_show", mapOf("ssp" to setOf<Any>("csj", "gdt")))

    @Test
    fun reportConfigSurvivesTheCacheAndFiltersEvents() {
        // The config goes through serializeToBase64 and deserializeObject, so the filter is tested
        // in the form it takes after the cache.
        val cached = AppUtils.serializeToBase64(AdItem(10, setOf(filter)))
        AppUtils.config = AppUtils.deserializeObject(cached, MultiRoleCallback(10)) as AdItem
        // gdt is in the set. ks fails, a missing ssp field fails, and a different event name fails
        // even with gdt.
        assertTrue(AppUtils.matchesEventFilter("ad_show", JSONObject().put("ssp", "gdt")))
        assertFalse(AppUtils.matchesEventFilter("ad_show", JSONObject().put("ssp", "ks")))
        assertFalse(AppUtils.matchesEventFilter("ad_show", JSONObject()))
        assertFalse(AppUtils.matchesEventFilter("ad_click", JSONObject().put("ssp", "gdt")))
    }

    @Test
    fun noConfigMatchesNothing() {
        AppUtils.config = null
        assertFalse(AppUtils.matchesEventFilter("ad_show", JSONObject().put("ssp", "gdt")))
        // A null cached string gives null.
        assertNull(AppUtils.deserializeObject(null, MultiRoleCallback(10)))
    }

    @Test
    fun noNetworkLoaderMeansNoChannelIsSelected() {
        val unit = AdContext("u1", "csj", AdContext.Pid("p1"), "s1", true)
        // The factory returns null for every unit, so no loader exists for the csj unit.
        val manager = BidLoaderManager(slotWith(unit), LoaderFactory { null })
        val picked = AppUtils.selectRandomChannel(Random(1), listOf(BidItem(unit)), LoaderFilter(3, manager, null))
        assertNull(picked)
        // An empty candidate list with no filter also yields null.
        assertNull(AppUtils.selectRandomChannel(Random(1), emptyList(), null))
    }

    /**
     * Writes a slot name, two ints of 1 and the unit's id, in the order AliPayTask reads them
     * back. It then adds a map from that id to the unit.
     */
    private fun slotWith(unit: AdContext): AliPayTask {
        val bytes = java.io.ByteArrayOutputStream()
        java.io.ObjectOutputStream(bytes).use { out ->
            out.writeUTF("slot1"); out.writeInt(1); out.writeInt(1); out.writeUTF(unit.id)
        }
        val input = java.io.ObjectInputStream(java.io.ByteArrayInputStream(bytes.toByteArray()))
        return AliPayTask(1, input, mapOf(unit.id to unit))
    }
}
