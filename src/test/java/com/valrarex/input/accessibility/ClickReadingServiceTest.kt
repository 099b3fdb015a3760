package com.valrarex.input.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core2.AppContextHolder
import app.deviceid.AccessibilityFlags
import app.settings.AppSettings
import app.speech.SpeechManager
import app.speech.SpeechTextSink
import app.speech3.VoiceInputController
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.deviceid.AppAccessor
import backend.BackendStandIn
import org.junit.After
import org.junit.Before
import prefs.AppPrefs

/** E1: the click-reading service reads tapped text only for VIP or trial users. */
@RunWith(AndroidJUnit4::class)
class ClickReadingServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendStandIn()

    @Before
    fun agree() {
        // As the privacy agree button does: consent, then the app's first init step (pay SDK).
        backend.start()
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        AppAccessor.getApp().initAppStep1()
    }

    @After
    fun close() = backend.stop()

    @Test
    fun connectingMarksTheServiceOnAndUnpaidUsersHearNothing() {
        AppContextHolder.appContext = context
        SpeechManager.init(context)
        VoiceInputController.speechState = SpeechTextSink().apply { enabled = true }
        VoiceInputController.speechReady = true
        shadowOf(SpeechManager.systemSpeechLazy.value.tts).clearLastSpokenText()
        AppSettings.prefs.edit().putBoolean("isClickReadingEnabled", true).apply()

        val controller = Robolectric.buildService(InputClickReadingService::class.java).create()
        // The system calls onServiceConnected (protected) once the user turns the service on.
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").let {
            it.isAccessible = true
            it.invoke(controller.get())
        }
        assertTrue(AccessibilityFlags.isServiceEnabled)

        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_CLICKED).apply {
            className = TextView::class.qualifiedName
            packageName = "com.other.app"
            text.add("点我读出来")
        }
        controller.get().onAccessibilityEvent(event)
        assertNull(shadowOf(SpeechManager.systemSpeechLazy.value.tts).lastSpokenText)

        controller.get().onUnbind(null)
        assertFalse(AccessibilityFlags.isServiceEnabled)
    }
}
