/*
 * Robolectric tests of SerialLoadHandler, which reports a slot's load result to an AdSidCallback
 * as ready or error together with the slot name. The handler helper builds one LoadContext per
 * test. That context holds a waterfall unit, a SerialSlot read from an object stream, an optional
 * group and bidding unit, a main-looper Handler, and the new handler registered as the context's
 * active one. Each test calls load, drains the looper when needed, and compares the recorded
 * callback strings.
 */
package app.ad.serial

import ad.track.AdLoader
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ad.core.AdRequest
import app.ad.core.AdSidCallback
import app.ad.factory.LoaderFactory
import app.ad.model.AdContext
import android.os.Handler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class SerialLoadHandlerTest {
    private val results = mutableListOf<String>()
    private val callback = object : AdSidCallback {
        override fun onSidReady(sid: String) { results.add("ready:$sid") }
        override fun onError(sid: String) { results.add("error:$sid") }
    }

    /**
     * The default factory returns null for every unit, so no loader is built unless a test passes
     * its own factory.
     */
    private fun handler(withGroup: Boolean, factory: LoaderFactory = LoaderFactory { null }, bidding: AdContext? = null): SerialLoadHandler {
        val unit = AdContext("u1", "csj", AdContext.Pid("p_0.8"), "unit1", false)
        val bytes = ByteArrayOutputStream()
        // The slot is built from an in-memory object stream written just before, so the test needs
        // no stored slot data.
        ObjectOutputStream(bytes).use { it.writeUTF("splash"); it.writeUTF("serial"); it.writeInt(0) }
        val slot = SerialSlot(1, ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())), emptyMap())
        // With withGroup set to false the slot has no groups, which lets the no-groups test reach
        // the error path without any loading.
        if (withGroup) slot.groups.add(LoaderGroup(listOf(KeyboardDialog(unit, 0)), 1000L))
        // By default no network SDK is present: the factory builds no loader for the unit.
        val ctx = LoadContext(LoadContext.Config("splash", listOfNotNull(unit, bidding)), factory)
        ctx.slot = slot
        if (bidding != null) {
            ctx.includeBidding = true
            ctx.biddingItems.add(KeyboardDialog(bidding, 0))
        }
        ctx.handler = Handler(Looper.getMainLooper())
        // Registering the handler as activeHandler matters, because a handler that is not the
        // context's active one reports nothing, as inactiveHandlerReportsNothing checks.
        return SerialLoadHandler(ctx).also { ctx.activeHandler = it }
    }

    @Test
    fun loadEndsInNoFill() {
        handler(true).load(0.0, ApplicationProvider.getApplicationContext(), callback, AdRequest(), null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("error:splash"), results)
    }

    @Test
    fun slotWithoutGroupsFails() {
        handler(false).load(0.0, ApplicationProvider.getApplicationContext(), callback, AdRequest(), null)
        // No looper drain happens here, yet the error is already recorded when load returns.
        assertEquals(listOf("error:splash"), results)
    }

    @Test
    fun biddingLoadMetByAnAlreadyLoadedWaterfallAdIsReady() {
        // The waterfall unit already holds an ad above the expected price; the bidding unit's network SDK is missing.
        val bidding = AdContext("b1", "gdt", AdContext.Pid("b_1.0"), "unit2", true)
        // The factory returns a loader only for the non-bidding unit and sets that unit's ecpm to
        // 1.0, above the 0.5 passed to load. The expected ready result shows that the bidding
        // unit's missing loader does not stop the slot.
        val loaded = LoaderFactory { unit -> if (unit.bidding) null else LoadedAd(unit.pid.apply { ecpm = 1.0 }) }
        handler(true, loaded, bidding).load(0.5, ApplicationProvider.getApplicationContext(), callback, AdRequest(), null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ready:splash"), results)
    }

    @Test
    fun inactiveHandlerReportsNothing() {
        val h = handler(true)
        // Clearing activeHandler after construction makes this handler stale, so even the no-fill
        // error must not reach the callback.
        h.loadContext.activeHandler = null
        h.load(0.0, ApplicationProvider.getApplicationContext(), callback, AdRequest(), null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), results)
    }

    /**
     * A loader that always reports itself as loaded and shows nothing; only isLoaded and getPid
     * return values the handler can act on.
     */
    private class LoadedAd(private val pid: AdContext.Pid) : AdLoader {
        override fun setListener(listener: AdListener) {}
        override fun isLoaded() = true
        override fun getPid() = pid
        override fun discard(notify: Boolean) {}
        override fun getInfo(): Any? = null
        override fun show(activity: Activity, container: ViewGroup) = false
        override fun destroy() {}
    }
}
