/*
 * Checks the two ways into click reading on a phone configuration. The home page's second tab has
 * a start button that opens the system accessibility settings and leaves ReadFragment ready.
 * GuideOpenClickReadingActivity, while offline, shows its start button, a network message and a
 * close button that finishes it.
 */
package com.valrarex.input.guide

import android.view.View
import app.dialogue.ReadFragment
import backend.BackendStandIn
import com.valrarex.input.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import testing.PHONE
import testing.agreeOnline
import testing.assertShown
import testing.screenshot
import testing.click
import testing.openHome

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        agreeOnline()
        val host = openHome()
        host.findViewById<View>(R.id.home_main_second_tab).let(::click)
        // Idling lets the tab switch finish, so the start button is laid out before it is checked.
        ShadowLooper.idleMainLooper()
        val start = host.findViewById<View>(R.id.start_read_btn)
        assertShown(start)
        screenshot(start, "home_read")
        start.performClick()
        // ReadFragment sits inside another fragment, so the child managers of the top-level
        // fragments are searched; single fails on zero or several matches.
        val fragment = host.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ReadFragment>().single()
        // Each nextStartedActivity call removes one started intent and returns null once none are
        // left, which ends the sequence. The settings start only needs to be among them.
        val started = generateSequence { shadowOf(host).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.toString(), "android.settings.ACCESSIBILITY_SETTINGS" in started)
        assertTrue(fragment.isReady)
    }

    @Test
    fun guideShowsStartButtonAndCloseLeaves() {
        val guide = Robolectric.buildActivity(GuideOpenClickReadingActivity::class.java).setup().get()
        assertShown(guide.binding.startReadBtn)
        assertShown(guide.findViewById(R.id.guide_reading_net_info)) // offline: the error panel's message
        assertShown(guide.binding.closeButton)
        screenshot(guide.binding.closeButton, "guide_click_reading")
        guide.binding.closeButton.performClick()
        assertTrue(guide.isFinishing)
    }
}
