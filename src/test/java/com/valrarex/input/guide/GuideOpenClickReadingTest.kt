package com.valrarex.input.guide

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialogue.ReadFragment
import backend.BackendStandIn
import com.valrarex.input.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuideOpenClickReadingTest {
    private val backend = BackendStandIn()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun readTabStartButtonOpensAccessibilitySettings() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ReadFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<View>(R.id.start_read_btn).performClick()
        val started = generateSequence { shadowOf(host).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.toString(), "android.settings.ACCESSIBILITY_SETTINGS" in started)
        assertTrue(fragment.isReady)
    }

    @Test
    fun guideShowsStartButtonAndCloseLeaves() {
        val guide = Robolectric.buildActivity(GuideOpenClickReadingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, guide.binding.startReadBtn.visibility)
        guide.binding.closeButton.performClick()
        assertTrue(guide.isFinishing)
    }
}
