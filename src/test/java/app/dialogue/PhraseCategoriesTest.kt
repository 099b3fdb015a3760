package app.dialogue

import androidx.fragment.app.FragmentActivity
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
class PhraseCategoriesTest {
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
    fun homePageListsThePhraseCategories() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.valrarex.input.R.style.AppTheme)
        val fragment = DialogueFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var tries = 0
        while (!(fragment.adapter.itemCount > 0) && tries++ < 200) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(fragment.adapter.itemCount > 0)
        assertTrue(backend.requests().any { it.path == "/api/handwriting/chat/common/category" })
    }
}
