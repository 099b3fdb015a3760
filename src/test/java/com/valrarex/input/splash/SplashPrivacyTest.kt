/*
 * Robolectric tests of the consent dialog that SplashActivity shows on a first run, looked up by
 * its fragment tag. Each test clears the prefs so that consent starts unset, and resets the ad
 * SDK's initialised flag when the SDK has no config. The tests open each linked policy page, agree
 * or dismiss, and then check the stored consent. When consent is stored up front, the guide starts
 * instead.
 */
package com.valrarex.input.splash

import adsdk.AdSdkCore
import app.deviceid.AppAccessor
import backend.BackendStandIn
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.valrarex.input.R
import com.valrarex.input.guide.GuideInputSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import prefs.AppPrefs
import privacy.PrivacyDialog
import testing.PHONE
import testing.assertShown
import testing.screenshot
import testing.click

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashPrivacyTest {
    private val backend = BackendStandIn()

    @Before
    fun start() {
        backend.start()
        AppPrefs.getPrefs().edit().clear().commit()
        // Other tests in this JVM mark the ad SDK initialised without a config.
        if (AdSdkCore.config == null) AdSdkCore.initialized = false
    }

    @After
    fun stop() = backend.stop()

    /**
     * The cast throws when no fragment has this tag, which fails the test before any view lookup.
     */
    private fun dialog(activity: SplashActivity) =
        activity.supportFragmentManager.findFragmentByTag("UserComplianceDialog") as PrivacyDialog

    @Test
    fun firstRunAsksForConsentOpensEachLinksPageAndAgreeingStoresIt() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val view = dialog(activity).requireView()
        // The view with id confirm_button holds the notice text and its links; in these tests the
        // agree view is msg and the dismiss view is title.
        val notice = view.findViewById<TextView>(R.id.confirm_button)
        assertShown(notice)
        screenshot(notice, "splash_privacy")
        for ((title, page) in listOf("《用户协议》" to "user_agreement.html", "《隐私政策》" to "privacy_policy.html", "《儿童隐私政策》" to "child.html")) {
            // The link is located by its title's position, and only the span covering that title's
            // first character is clicked; single fails if none or several cover it, and the
            // started intent's data must end with that page's file name.
            val at = notice.text.indexOf(title)
            (notice.text as Spanned).getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(notice)
            assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith(page))
        }
        val agree = view.findViewById<TextView>(R.id.msg)
        click(agree)
        // Clicking agree must store the consent.
        assertTrue(AppPrefs.isPrivacyAccepted())
    }

    @Test
    fun disagreeingLeavesTheAppWithoutConsent() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dismiss = dialog(activity).requireView().findViewById<TextView>(R.id.title)
        // Dismissing finishes the activity without storing consent.
        click(dismiss)
        assertTrue(activity.isFinishing)
        assertFalse(AppPrefs.isPrivacyAccepted())
    }

    @Test
    fun afterConsentWithoutThisKeyboardTheGuideOpens() {
        // Consent is stored and the first init step is run before the build, so the splash goes on
        // to the guide instead of asking.
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        AppAccessor.getApp().initAppStep1()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GuideInputSettingActivity::class.java.name, next.component?.className)
    }
}
