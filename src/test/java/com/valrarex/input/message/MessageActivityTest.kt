/*
 * Robolectric tests of MessageActivity, which opens as a message list or as one message's detail
 * depending on its setting_page_name and message_id extras. Before each activity is built, the
 * test points the app context at the test application, starts the backend and initialises the pay
 * SDK with a fixed device token. Each test waits for asynchronous loads, then checks the shown
 * title, the row layout, and the read and detail requests recorded by the backend.
 */
package com.valrarex.input.message

import android.app.Application
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppContextHolder
import backend.BackendStandIn
import com.tools.pay.PayConfig
import com.tools.pay.PaySdk
import com.valrarex.input.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import testing.waitFor
import testing.PHONE
import testing.assertShown
import testing.assertTopToBottom
import testing.goOnline
import testing.screenshot
import testing.click

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageActivityTest {
    private val backend = BackendStandIn()

    @Before
    fun start() {
        // Set first so that code reading the context through this holder sees the test
        // application.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        backend.start()
        PaySdk.init(RuntimeEnvironment.getApplication(), PayConfig(initAntiFraud = false, deviceToken = "u1"))
    }

    @After
    fun stop() = backend.stop()

    /**
     * A null id opens the list page with a null message_id extra; any other id opens the detail
     * page for that id.
     */
    private fun open(id: String?) = Robolectric.buildActivity(
        MessageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MessageActivity::class.java)
            .putExtra("setting_page_name", if (id == null) "message_list" else "message_detail").putExtra("message_id", id),
    ).setup().get()

    @Test
    fun aNotificationOpensTheMessageAndMarksItRead() {
        val activity = open("m3")
        val title = activity.findViewById<TextView>(R.id.message_detail_title)
        // Waits for both results, because the title filling in and the read request arrive
        // separately.
        waitFor { title.text.isNotEmpty() && backend.requests().any { it.path == "/api/v1/push/message/read" } }
        assertEquals("新手教程", title.text.toString())
        // single also fails if the read call was sent more than once.
        assertTrue(backend.requests().single { it.path == "/api/v1/push/message/read" }.body.contains("m3"))
    }

    @Test
    fun aTappedMessageOpensItsDetailOverTheList() {
        // Unlike the retry test, the network is on before the page opens, so the list loads
        // without a retry.
        goOnline()
        val activity = open(null)
        val list = activity.findViewById<RecyclerView>(R.id.message_list)
        // A lambda rather than a value: rows are looked up again on each call because the
        // RecyclerView may rebind its children between calls; it returns null until a matching row
        // is laid out.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == "新手教程" } }
        waitFor { row() != null }
        // Title, date, then body; the unread marker shows.
        row()!!.let { assertTopToBottom(it.findViewById(R.id.title), it.findViewById(R.id.message_list_time_view), it.findViewById(R.id.content)) }
        val unread = row()!!.findViewById<ImageView>(R.id.message_list_view_7a8)
        assertShown(unread)
        assertNotNull(unread.drawable)
        screenshot(list, "message_list")
        click(row()!!)
        // The detail is added as a fragment over the list, so the title is read from the last
        // fragment's view, which is null until that view exists.
        val title = { activity.supportFragmentManager.fragments.last().view?.findViewById<TextView>(R.id.message_detail_title) }
        waitFor { title()?.text?.isNotEmpty() == true }
        assertEquals("新手教程", title()!!.text.toString())
        assertShown(title()!!)
        screenshot(title()!!, "message_detail_over_list")
    }

    @Test
    fun retryAfterTheNetworkReturnsListsTheMessages() {
        // Opened without going online, the first load fails and shows the error box; the retry
        // after going online must then fill the list.
        val activity = open(null)
        assertShown(activity.findViewById(R.id.message_net_error))
        goOnline()
        click(activity.findViewById(R.id.message_net_error_retry))
        val list = activity.findViewById<RecyclerView>(R.id.message_list)
        waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() == "新手教程" } }
    }

    @Test
    fun anUnknownMessageLeavesThePageEmptyAndUnread() {
        // With an id the backend does not know, the title stays empty after the detail request and
        // no read request is sent.
        val activity = open("nope")
        waitFor { backend.requests().any { it.path == "/api/v1/push/message/detail" } }
        // Lets the main looper handle the detail response before the title is checked.
        ShadowLooper.idleMainLooper()
        assertEquals("", activity.findViewById<TextView>(R.id.message_detail_title).text.toString())
        assertTrue(backend.requests().none { it.path == "/api/v1/push/message/read" })
    }
}
