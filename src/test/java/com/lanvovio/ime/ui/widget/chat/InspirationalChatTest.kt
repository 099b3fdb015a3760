package com.lanvovio.ime.ui.widget.chat

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import app.core2.AppContextHolder
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InspirationalChatTest {
    private val backend = BackendStandIn()
    private lateinit var view: KeyboardInspirationalChatView

    @Before
    fun open() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        backend.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(com.valrarex.input.R.style.AppTheme)
        view = KeyboardInspirationalChatView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        view.load()
        waitFor { view.adapter.itemCount > 0 }
    }

    @After
    fun close() = backend.stop()

    private fun waitFor(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 200) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    private fun pickStyle(position: Int) {
        view.binding.recyclerView.measure(0, 0); view.binding.recyclerView.layout(0, 0, 1080, 600)
        view.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun replyRequests() = backend.requests().filter { it.path.endsWith("/characters/reply") }

    @Test
    fun pastedMessageAndStyleGiveRepliesAndCountTheQuota() {
        assertEquals(4, view.adapter.itemCount)
        view.binding.tabView.setInputText("周末一起吃饭吗")
        pickStyle(1)
        waitFor { view.binding.tabView.adapter.replies.size == 3 }
        assertEquals(3, view.binding.tabView.adapter.replies.size)
        assertTrue(replyRequests().single().query.contains("id=2"))
        waitFor { view.viewModel.quota?.remainNum == 9 }
        assertEquals(9, view.viewModel.quota?.remainNum)
    }

    @Test
    fun withoutAMessageNoReplyIsAsked() {
        pickStyle(0)
        ShadowLooper.idleMainLooper()
        assertTrue(replyRequests().isEmpty())
        assertTrue(view.binding.tabView.adapter.replies.isEmpty())
    }
}
