/*
 * Checks what the app's process start and its first init step set up while a BackendStandIn runs.
 * Before each test the app preferences are cleared and the subscription init listener is reset to
 * null. The consent flag therefore starts unset, and each test sees only what initAppStep1 itself
 * installs.
 */
package com.valrarex.input

import app.deviceid.AppAccessor
import app.input.InputManager
import app.keyboard.skin.KeyLabelTextSkinApplier
import app.keyboard.skin.KeyViewStyleParser
import app.keyboard.ui.KeyboardViewFactory
import app.speech.SpeechManager2
import app.speech3.VoiceInputController
import backend.BackendStandIn
import com.base.subscribe.SubInitManager
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.AppPrefs
import skinkit.StyleParserRegistry
import skinkit.ViewBuildPass
import subscription.LoginCallback

@RunWith(RobolectricTestRunner::class)
class InputAppStartTest {
    private val backend = BackendStandIn()

    @Before
    fun start() {
        backend.start()
        AppPrefs.getPrefs().edit().clear().commit()
        SubInitManager.setInitListener(null)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun processStartWiresKeyboardAndSkinAppliers() {
        // Robolectric creates the application before the test body runs, so the accessor must
        // already return an InputApp.
        assertTrue(AppAccessor.getApp() is InputApp)
        assertTrue(VoiceInputController.matchResult is KeyboardViewFactory)
        // Flags 30 = modes 2, 4, 8, 16 (pinyin); 32 = voice.
        assertSame(InputManager, VoiceInputController.getMatcher(2))
        assertSame(InputManager, VoiceInputController.getMatcher(16))
        assertTrue(VoiceInputController.getMatcher(32) is SpeechManager2)
        assertTrue(ViewBuildPass.appliers["label"] is KeyLabelTextSkinApplier)
        assertTrue(StyleParserRegistry.parsers.any { it is KeyViewStyleParser })
    }

    @Test
    fun afterConsentSubscriptionIsInitialised() {
        // apply updates the in-memory preferences at once, so initAppStep1 sees the consent
        // without waiting for the disk write.
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        AppAccessor.getApp().initAppStep1()
        assertTrue(SubInitManager.getInitListener() is LoginCallback)
    }

    @Test
    fun withoutConsentSubscriptionStaysOff() {
        // The clear in start removed the consent flag, so this call must install no listener.
        AppAccessor.getApp().initAppStep1()
        assertNull(SubInitManager.getInitListener())
    }
}
