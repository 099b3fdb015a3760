/*
 * A Robolectric test builds a CommonPhraseView in a themed plain Activity. It checks that reload()
 * loads the phrase categories and then requests phrases for a category. start() sets
 * AppContextHolder.appContext, starts the BackendStandIn and calls goOnline before any view
 * exists.
 */
package com.lanvovio.ime.ui.widget.phrase

import android.app.Activity
import app.core2.AppContextHolder
import backend.BackendStandIn
import testing.goOnline
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CommonPhraseViewTest {
    private val backend = BackendStandIn()

    @Before
    fun start() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        backend.start()
        goOnline()
    }

    @After
    fun close() = backend.stop()

    @Test
    fun categoriesAndTheFirstPageOfPhrasesLoad() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(com.valrarex.input.R.style.AppTheme)
        val view = CommonPhraseView(activity)
        activity.setContentView(view)
        view.reload()
        var tries = 0
        // Polls up to 200 rounds of roughly 20 ms each, about 4 s, idling the main looper each
        // round until a /common/detail request is recorded. A time-out does not fail the test
        // here; the assertions below do.
        while (!(backend.requests().any { it.path.endsWith("/common/detail") }) && tries++ < 200) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(view.firstCategoryAdapter.categories.isNotEmpty())
        // The detail request must carry a categoryId, tying it to the categories just loaded.
        assertTrue(backend.requests().any { it.path.endsWith("/common/detail") && it.query.contains("categoryId") })
    }
}
