/*
 * Robolectric tests open the keyboard's inspirational chat with its tool button and check that a
 * pasted message plus a chosen style asks the backend for replies. open() starts the
 * BackendStandIn, builds a Keyboard and taps the tool. It then waits for the style list's adapter
 * to have items before laying out, so every test begins with styles loaded. A test sets the
 * clipboard's primary clip and taps the footer to paste it; picking a style then sends the reply
 * request. The tests find that request among the backend's records by path suffix.
 */
package com.lanvovio.ime.ui.widget.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.airbnb.lottie.LottieAnimationView
import com.valrarex.input.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.Keyboard
import testing.PHONE
import testing.assertShown
import testing.assertTopToBottom
import testing.screenshot
import testing.waitFor

/** B7: the keyboard's chat button opens the inspirational chat with its styles; a pasted message and a style give replies. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InspirationalChatTest {
    private val backend = BackendStandIn()
    private lateinit var kb: Keyboard
    private lateinit var view: KeyboardInspirationalChatView

    @Before
    fun open() {
        backend.start()
        kb = Keyboard()
        kb.tap(kb.view.binding.toolInspirationalChat)
        view = kb.view.binding.inspirationalChat
        // The style list fills after the tap. Waiting for items before layOut puts the view
        // holders in place for pickStyle.
        waitFor { view.adapter.itemCount > 0 }
        kb.layOut()
        assertShown(view)
    }

    @After
    fun close() = backend.stop()

    private fun pickStyle(position: Int) {
        // findViewHolderForAdapterPosition returns only holders currently laid out, so a position
        // that is off screen fails on the !!.
        kb.tap(view.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    private fun replyRequests() = backend.requests().filter { it.path.endsWith("/characters/reply") }

    @Test
    fun pastedMessageAndStyleGiveRepliesAndCountTheQuota() {
        assertEquals(4, view.adapter.itemCount)
        val tab = view.binding.tabView.binding
        kb.host.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "周末一起吃饭吗"))
        kb.tap(tab.footerLayout)
        pickStyle(1)
        // Picking position 1 while the message is pasted is what leads to the single reply request
        // carrying id=2 and to three replies in the tab's adapter.
        waitFor { view.binding.tabView.adapter.replies.size == 3 }
        kb.layOut()
        screenshot(view, "chat")
        // The message, the hint under it and the replies, each clear of the next.
        assertTopToBottom(tab.badgeText, tab.footerText, tab.listView)
        assertShown(tab.listView)
        val selected = view.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        val placeholder = selected.findViewById<LottieAnimationView>(R.id.inspirational_chat_character_lottie)
        assertShown(placeholder)
        // A non-null composition shows the selected style's Lottie placeholder has its animation
        // loaded, not just an empty view.
        assertTrue(placeholder.composition != null)
        assertTrue(replyRequests().single().query.contains("id=2"))
        waitFor { view.viewModel.quota?.remainNum == 9 }
    }

    @Test
    fun pasteOnTheExpressTabLeavesTheHintAboveTheMessage() {
        val tab = view.binding.tabView.binding
        kb.host.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "帮我说句谢谢"))
        // On the express tab the pasted message sits below titleView, instead of below the hint as
        // on the default tab.
        kb.tap(tab.expressTab.rootLayout)
        kb.tap(tab.footerLayout)
        kb.layOut()
        screenshot(view, "chat-express")
        assertEquals("帮我说句谢谢", tab.badgeText.text.toString())
        assertTopToBottom(tab.titleView, tab.badgeText)
        assertShown(tab.badgeText)
    }

    @Test
    fun withoutAMessageNoReplyIsAsked() {
        // No clip is set here, so the pick has no message to answer. Idling lets any posted
        // request run before checking that none was recorded.
        pickStyle(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(replyRequests().isEmpty())
        assertTrue(view.binding.tabView.adapter.replies.isEmpty())
    }
}
