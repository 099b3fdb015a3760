/*
 * Robolectric tests that run DeferredRunnable directly with different kind numbers and check the
 * effect of each kind. Kind 29 starts the web page activity from a bundle, and kind 21 passes a
 * holder's state to a NetworkStateListener. Kinds 10 and 11 deliver a result and an error to a
 * RequestTask's callback, and kind 28 removes a child view. Each test builds its own owner
 * objects, so no state is shared between tests.
 */
package androidx.constraintlayout.motion.widget

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.http.HttpRequest
import app.login.RequestTask
import app.login.ResultCallback
import app.net.MultiStateHolder
import app.netstate.NetworkStateListener
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class DeferredRunnableTest {
    /**
     * Builds a started Activity whose content is a FrameLayout holding one TextView, so the
     * activity has content before a holder is built over it.
     */
    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get().also {
        it.setContentView(FrameLayout(it).apply { addView(TextView(it)) })
    }

    @Test
    fun protocolPageOpensTheWebPageWithUrlAndTitle() {
        val activity = activity()
        val bundle = Bundle().apply { putString("url", "http://127.0.0.1/privacy"); putString("title", "Privacy") }
        DeferredRunnable(29, MultiStateHolder(activity), bundle).run()
        // The started intent is read from the shadow activity, because Robolectric records
        // startActivity calls instead of launching anything.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PhoneLoginWebClientActivity::class.java.name, started.component!!.className)
        assertEquals("http://127.0.0.1/privacy", started.getStringExtra("url"))
        assertEquals("Privacy", started.getStringExtra("title"))
    }

    /**
     * Expecting the exception pins down that kind 29 needs a holder built from an Activity; with
     * an application-context owner, the run fails on the cast.
     */
    @Test(expected = ClassCastException::class)
    fun protocolPageNeedsAnActivityOwner() {
        // The network-state holder's first slot is a Handler, not an Activity.
        DeferredRunnable(29, MultiStateHolder(RuntimeEnvironment.getApplication()), Bundle()).run()
    }

    @Test
    fun networkListenerIsToldTheHoldersCurrentState() {
        val holder = MultiStateHolder(RuntimeEnvironment.getApplication())
        // notifyState records 2 on the holder before the runnable runs, so the listener has to
        // report that stored value rather than its starting value of -1.
        MultiStateHolder.notifyState(2, holder)
        var told = -1
        DeferredRunnable(21, holder, NetworkStateListener { told = it }).run()
        assertEquals(2, told)
    }

    @Test
    fun requestTaskResultAndErrorReachTheCallback() {
        val seen = mutableListOf<String>()
        val callback = object : ResultCallback {
            override fun onResult(jSONObject: JSONObject) { seen += jSONObject.getString("code") }
            override fun onError() { seen += "error" }
        }
        val task = RequestTask(HttpRequest("http://127.0.0.1/", null, callback), 1)
        // Kind 10 and then kind 11 run on the same task. The list order proves that the JSON
        // result arrived first, read through its code field, and that the exception became a plain
        // onError.
        DeferredRunnable(10, task, JSONObject("{\"code\":\"200\"}")).run()
        DeferredRunnable(11, task, IllegalStateException("down")).run()
        assertEquals(listOf("200", "error"), seen)
    }

    @Test
    fun removesTheViewFromItsParent() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val child = TextView(parent.context).also { parent.addView(it) }
        DeferredRunnable(28, parent, child).run()
        assertEquals(0, parent.childCount)
    }
}
