package app.dialogue

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppContextHolder
import backend.BackendStandIn
import com.valrarex.input.R
import com.valrarex.input.setting.SettingActivity
import testing.PHONE
import testing.assertShown
import testing.goOnline
import testing.screenshot
import testing.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    fun homePageListsThePhraseCategoriesAndACategoryOpensItsPhrasesToSpeak() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so the fragment's views are inflated
        // under AppTheme.
        activity.setTheme(com.valrarex.input.R.style.AppTheme)
        val fragment = DialogueFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var tries = 0
        // The condition is checked at most 200 times with a 20 ms sleep each, about 4 s plus
        // looper work; tries++ compares before it increments, so the 200th check is the last one.
        while (!(fragment.adapter.itemCount > 0) && tries++ < 200) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(fragment.adapter.itemCount > 0)
        // The category request must have reached the backend, so the items are the server's and
        // not a local default.
        assertTrue(backend.requests().any { it.path == "/api/handwriting/chat/common/category" })
        // One more drain lets the chip row be built from the loaded categories before its first
        // child is read.
        ShadowLooper.idleMainLooper()
        val chip = activity.findViewById<ViewGroup>(R.id.useful_expression_sub_catalog_flex_l).getChildAt(0)
        assertShown(chip)
        screenshot(chip, "phrase_categories")
        chip.performClick()
        // The phrase page is built from the exact intent the chip click started, so its extras
        // pick which page SettingActivity shows.
        val page = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val phrases = page.findViewById<RecyclerView>(R.id.expression_detail_list)
        waitFor { phrases.childCount > 0 }
        assertShown(page.findViewById(R.id.expression_back))
        assertShown(phrases.getChildAt(0).findViewById(R.id.iv_speak))
        screenshot(phrases, "phrases")
    }
}
