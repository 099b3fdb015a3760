/*
 * Robolectric tests open PlNoteLoginActivity, the SMS login sheet, and check its first page: a
 * PlPhoneInputFrag inside the activity's NavHostFragment. setUp starts the BackendStandIn and
 * initialises PhoneLoginHelper with fixed key, helper and protocol parameters before any activity
 * is built. open() builds the activity and idles the main looper so navigation has placed its
 * first page. page() reads the nav host's primary navigation fragment, so it reflects whichever
 * destination is current at the moment it is called.
 */
package com.callaren.phonelogin.page

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import loginparams.HelperParams
import loginparams.KeyParams
import loginparams.ProtocolParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.PHONE
import testing.assertShown
import testing.screenshot
import testing.click
import testing.tap

/** G1: the SMS login sheet opens on its phone-input page. (The SMS request round trip can't pass:
 * the code's hidden emptied header names make HeaderInterceptor refuse every request.) */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmsLoginFlowTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        // PhoneLoginHelper.init runs before each test builds its activity through open().
        PhoneLoginHelper.init(ApplicationProvider.getApplicationContext(), KeyParams("u1"), false,
            HelperParams(clientId = "c1"), ProtocolParams("https://u.example/", "https://p.example/"))
    }

    @After
    fun tearDown() = backend.stop()

    private fun open() = Robolectric.buildActivity(PlNoteLoginActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * first{} throws when no NavHostFragment is attached. primaryNavigationFragment can be null,
     * and the tests' is-checks then fail.
     */
    private fun page(activity: PlNoteLoginActivity) =
        (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun opensOnPhoneInputPage() {
        val frag = page(open())
        assertTrue(frag is PlPhoneInputFrag)
        val b = (frag as PlPhoneInputFrag).binding!!
        screenshot(b.root, "sms_sheet")
        assertShown(b.titleText)
        assertEquals("短信登录", b.titleText.text.toString())
        assertShown(b.phoneInput)
        assertShown(b.getCodeButton)
        assertEquals("获取验证码", b.getCodeButton.text.toString())
        // No number yet: the get-code button waits for the phone watcher.
        assertFalse(b.getCodeButton.isEnabled)
    }

    @Test
    fun invalidPhoneStaysOnPhoneInputPage() {
        val activity = open()
        val frag = page(activity) as PlPhoneInputFrag
        // Three digits with the agreement ticked still leave the get-code button disabled, so the
        // click below must not move the sheet off the phone-input page.
        frag.binding!!.phoneInput.setText("123")
        click(frag.binding!!.agreementCheck)
        assertFalse(frag.binding!!.getCodeButton.isEnabled)
        click(frag.binding!!.getCodeButton)
        // Idling runs any navigation the click posted before page() is read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page(activity) is PlPhoneInputFrag)
        // The clear button, shown once there is a number, empties the field.
        screenshot(frag.binding!!.root, "sms_sheet_typed")
        tap(frag.binding!!.clearButton)
        assertEquals("", frag.binding!!.phoneInput.text.toString())
    }
}
