package com.valrarex.input.accessibility

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.deviceid.AccessibilityFlags
import app.speech.SpeechManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import backend.BackendStandIn
import org.junit.After
import org.junit.Before
import org.robolectric.annotation.Config
import testing.Keyboard
import testing.PHONE
import testing.agreeOnline
import testing.becomeMember
import testing.finishSetup
import testing.forgetUser

/** E1: the click-reading service reads tapped text only for VIP or trial users who turned click reading on in the keyboard's voice panel. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = PHONE)
class ClickReadingServiceTest {
    private val backend = BackendStandIn()
    private val service = Robolectric.buildService(InputClickReadingService::class.java).create().get()
    private val tapped = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_CLICKED).apply {
        className = TextView::class.qualifiedName
        packageName = "com.other.app"
        text.add("点我读出来")
    }

    @Before
    fun agree() {
        backend.start()
        agreeOnline()
        finishSetup()
        // The system calls onServiceConnected (protected) once the user turns the service on.
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").let {
            it.isAccessible = true
            it.invoke(service)
        }
    }

    @After
    fun close() {
        forgetUser()
        backend.stop()
    }

    private val tts get() = shadowOf(SpeechManager.systemSpeechLazy.value.tts)

    /** Taps the voice panel's click-reading switch on a keyboard opened now; the spoken hint of its first opening is cleared. */
    private fun tapClickReadingSwitch(): Boolean {
        val kb = Keyboard()
        val switch = kb.view.binding.voiceCfg.binding.clickReadingSwitch
        kb.tap(switch)
        tts.clearLastSpokenText()
        return switch.isChecked
    }

    @Test
    fun connectingMarksTheServiceOnAndUnpaidUsersHearNothing() {
        assertTrue(AccessibilityFlags.isServiceEnabled)
        // An unpaid user's switch does not turn on.
        assertFalse(tapClickReadingSwitch())
        service.onAccessibilityEvent(tapped)
        assertNull(tts.lastSpokenText)

        service.onUnbind(null)
        assertFalse(AccessibilityFlags.isServiceEnabled)
    }

    @Test
    fun aMemberTurnsItOnInTheVoicePanelAndHearsTappedText() {
        becomeMember(backend)
        assertTrue(tapClickReadingSwitch())
        service.onAccessibilityEvent(tapped)
        assertTrue(tts.lastSpokenText.contains("点我读出来"))
    }
}
