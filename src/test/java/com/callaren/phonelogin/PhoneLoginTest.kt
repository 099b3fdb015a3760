/*
 * Robolectric tests drive the one-key phone login as a user reaches it from the Mine tab of
 * HomeActivity. openLoginFromMine opens Home, switches to Mine and taps its login row. authPage
 * then takes the latest dialog as the one-key page and checks that its close button, switch view,
 * masked number and login button are shown. Each test taps one control and checks where the flow
 * ends: a started PlNoteLoginActivity with a given open_type, or the page closed with nothing
 * started.
 */
package com.callaren.phonelogin

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.home.HomeMineFragment
import backend.BackendStandIn
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.valrarex.input.R
import com.valrarex.input.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.PHONE
import testing.agreeOnline
import testing.assertShown
import testing.screenshot
import testing.waitFor
import testing.tap
import testing.openHome

// G2: one-key login from Mine's login entry. The login request with the token can't pass: the
// code's hidden (emptied) header names make app.config2.HeaderInterceptor's requests fail.
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneLoginTest {
    private val backend = BackendStandIn()
    /**
     * Set by openLoginFromMine; smsSheet reads started activities from it, so a test must open the
     * login before calling smsSheet.
     */
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        backend.start()
        agreeOnline()
    }

    @After
    fun tearDown() {
        // Both calls go to shared helpers rather than this instance, so they reset the open login
        // page and the no-SIM answer for the next test.
        PhoneLoginHelper.closeLoginPage()
        PhoneNumberAuthHelper.answerNoSim(false)
        backend.stop()
    }

    /**
     * findViewsWithText matches any view whose text contains the string, ignoring case. The filter
     * keeps exact matches, and single fails the test when there are none or several.
     */
    private fun view(dialog: Dialog, text: String): View =
        ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .single { (it as TextView).text.toString() == text }

    /** Home's Mine tab, then its login row, as a user taps them. */
    private fun openLoginFromMine() {
        home = openHome()
        tap(home.findViewById(R.id.navActivityHome))
        // The Mine fragment is found by the tag it is added under. Before any login its row reads
        // 登录, and tapping that row opens the login.
        val mine = home.supportFragmentManager.findFragmentByTag("HomeMineFragment") as HomeMineFragment
        assertEquals("登录", mine.requireBinding().logout.text.toString())
        tap(mine.requireBinding().logout)
    }

    /** The one-key page over Home: the app's layout (close button), its switch view, the number and login button. */
    private fun authPage(): Dialog {
        openLoginFromMine()
        // The one-key page is a Dialog, so it is taken as the latest dialog Robolectric recorded
        // after the tap.
        val page = ShadowDialog.getLatestDialog()
        assertTrue(page.isShowing)
        listOf(page.findViewById(R.id.pl_one_key_close), page.findViewById<View>(R.id.phone_login_switch_text),
            view(page, "138****0000"), view(page, "本机号码一键登录")).forEach { assertShown(it) }
        return page
    }

    /**
     * nextStartedActivity removes the intent it returns and gives null when none is waiting.
     * closeButtonQuitsThePage relies on that null.
     */
    private fun smsSheet() = shadowOf(home).nextStartedActivity

    @Test
    fun mineLoginShowsTheOneKeyPage() {
        val page = authPage()
        assertEquals("短信登录", page.findViewById<TextView>(R.id.phone_login_switch_text).text.toString())
        assertShown(view(page, "同意《用户协议》和《隐私政策》"))
        screenshot(page.window!!.decorView, "one_key_page")
    }

    @Test
    fun oneKeyLoginEndsOnTheSmsSheetWhenTheTokenRequestFails() {
        val page = authPage()
        tap(view(page, "本机号码一键登录"))
        // Tapping login first raises a privacy alert as a new dialog; its 同意 button lets the login
        // continue.
        val alert = ShadowDialog.getLatestDialog()
        assertShown(view(alert, "取消"))
        screenshot(alert.window!!.decorView, "one_key_privacy_alert")
        tap(view(alert, "同意"))
        // The wait uses peek so the intent stays queued for smsSheet to take. The flow then ends
        // on the SMS sheet with dire_open, and no request ever reaches the one-key login path.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val sheet = smsSheet()
        assertEquals(PlNoteLoginActivity::class.java.name, sheet.component!!.className)
        assertEquals("dire_open", sheet.getStringExtra("open_type"))
        assertFalse(page.isShowing)
        assertTrue(backend.requests().none { it.path == "/api/v1/login/onekey" })
    }

    @Test
    fun switchViewOpensTheSmsSheet() {
        val page = authPage()
        // The switch view is the switch text's parent. Tapping it opens the sheet with open_type
        // one_login_open, distinct from the dire_open of the failure paths.
        tap(page.findViewById<View>(R.id.phone_login_switch_text).parent as View) // the switch view
        val sheet = smsSheet()
        assertEquals(PlNoteLoginActivity::class.java.name, sheet.component!!.className)
        assertEquals("one_login_open", sheet.getStringExtra("open_type"))
        assertFalse(page.isShowing)
    }

    @Test
    fun closeButtonQuitsThePage() {
        val page = authPage()
        tap(page.findViewById(R.id.pl_one_key_close))
        assertFalse(page.isShowing)
        // Closing the page starts no activity, so no intent is waiting.
        assertNull(smsSheet())
    }

    @Test
    fun failedOneKeyLoginOpensSmsLogin() {
        // The no-SIM answer is set before the tap. The login row then starts the SMS sheet with
        // dire_open, the same open_type as a failed token request.
        PhoneNumberAuthHelper.answerNoSim(true)
        openLoginFromMine()
        val sheet = smsSheet()
        assertEquals(PlNoteLoginActivity::class.java.name, sheet.component!!.className)
        assertEquals("dire_open", sheet.getStringExtra("open_type"))
    }
}
