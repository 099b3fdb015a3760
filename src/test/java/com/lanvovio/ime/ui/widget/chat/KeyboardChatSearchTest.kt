/*
 * Robolectric tests build a KeyboardChatSearchView inside a plain Activity and check its search
 * bar against the search requests the BackendStandIn recorded. open() sets
 * AppContextHolder.appContext, starts the backend and calls goOnline, all before the view is
 * created. It then themes the activity with AppTheme and builds the view as the activity's
 * content.
 */
package com.lanvovio.ime.ui.widget.chat

import android.app.Activity
import android.app.Application
import app.core2.AppContextHolder
import backend.BackendStandIn
import testing.waitFor
import testing.goOnline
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
class KeyboardChatSearchTest {
    private val backend = BackendStandIn()
    private lateinit var view: KeyboardChatSearchView

    @Before
    fun open() {
        // appContext is set before anything else, and well before the view is constructed below.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        backend.start()
        goOnline()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before the view is constructed, so the view's attributes resolve
        // against AppTheme.
        activity.setTheme(com.valrarex.input.R.style.AppTheme)
        view = KeyboardChatSearchView(activity)
        activity.setContentView(view)
    }

    @After
    fun close() = backend.stop()

    private fun searches() = backend.requests().filter { it.path == "/api/handwriting/chat/search" }

    @Test
    fun theSearchButtonFindsMatchingDialoguesEachTime() {
        val bar = view.binding.searchBar
        // Two searches run in a row, each word paired with the number of dialogues it should list.
        // Going from 2 to 1 shows that the second search replaces the first result instead of
        // adding to it.
        for ((word, found) in listOf("电影" to 2, "晚安" to 1)) {
            bar.binding.edtSearch.setText(word)
            bar.binding.btnSearch.performClick()
            waitFor { view.binding.dialogueListView.pagingAdapter.itemCount == found }
            assertEquals(found, view.binding.dialogueListView.pagingAdapter.itemCount)
            // The word may be sent in the body or in the query, so both are joined and URL-decoded
            // before searching. The query can be null, hence orEmpty.
            val sent = searches().last().let { java.net.URLDecoder.decode(it.body + "&" + it.query.orEmpty(), "UTF-8") }
            assertTrue(sent.contains(word))
        }
    }

    @Test
    fun blankSearchAsksNothing() {
        // search() is called with the field still empty, and the main looper is idled so any
        // posted request would have been recorded.
        view.binding.searchBar.search()
        ShadowLooper.idleMainLooper()
        assertTrue(searches().isEmpty())
    }
}
