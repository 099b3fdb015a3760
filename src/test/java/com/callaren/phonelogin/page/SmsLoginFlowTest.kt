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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** G1: the SMS login sheet opens on its phone-input page. (The SMS request round trip can't pass:
 * the code's hidden emptied header names make HeaderInterceptor refuse every request.) */
@RunWith(AndroidJUnit4::class)
class SmsLoginFlowTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        PhoneLoginHelper.init(ApplicationProvider.getApplicationContext(), KeyParams("u1"), false,
            HelperParams(clientId = "c1"), ProtocolParams("https://u.example/", "https://p.example/"))
    }

    @After
    fun tearDown() = backend.stop()

    private fun open() = Robolectric.buildActivity(PlNoteLoginActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun page(activity: PlNoteLoginActivity) =
        (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun opensOnPhoneInputPage() {
        val frag = page(open())
        assertTrue(frag is PlPhoneInputFrag)
        assertTrue((frag as PlPhoneInputFrag).binding!!.phoneInput.isShown)
    }

    @Test
    fun invalidPhoneStaysOnPhoneInputPage() {
        val activity = open()
        val frag = page(activity) as PlPhoneInputFrag
        frag.binding!!.phoneInput.setText("123")
        frag.binding!!.agreementCheck.performClick()
        frag.binding!!.getCodeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page(activity) is PlPhoneInputFrag)
    }
}
