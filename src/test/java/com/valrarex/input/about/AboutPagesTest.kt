/*
 * Walks the about pages as a user logged in through Alipay, on a phone configuration with native
 * graphics. The about row opens AboutUsActivity and finishes itself. The license row opens the
 * experience plan, whose switch stores a preference. The payment row opens account deletion. Each
 * next page is built from the intent that the previous one started, read through
 * shadowOf(...).nextStartedActivity. A screenshot is taken on each page, and assertTopToBottom
 * checks the vertical order of its key views.
 */
package com.valrarex.input.about

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import app.user.session.UserSession
import backend.BackendStandIn
import com.valrarex.input.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.AppPrefs
import testing.PHONE
import testing.agreeOnline
import testing.assertShown
import testing.assertTopToBottom
import testing.logInWithAlipay
import testing.screenshot
import testing.waitFor
import testing.click
import testing.tap

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AboutPagesTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        agreeOnline()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aboutLeadsToAboutUsWhereThePlanIsStoredAndTheAccountDeleted() {
        logInWithAlipay()

        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val row = about.findViewById<View>(R.id.about_content_layout)
        screenshot(row, "about")
        click(row)
        val toAboutUs = shadowOf(about).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, toAboutUs.component?.className)
        assertTrue(about.isFinishing)
        // Building the page from the started intent keeps any extras that AboutActivity put on it.
        val aboutUs = Robolectric.buildActivity(AboutUsActivity::class.java, toAboutUs).setup().get()

        val planRow = aboutUs.findViewById<View>(R.id.about_us_license_item)
        assertTopToBottom(aboutUs.findViewById(R.id.back), aboutUs.findViewById(R.id.app_name), aboutUs.findViewById(R.id.about_us_contact_text), planRow)
        screenshot(planRow, "about_us")
        click(planRow)
        val plan = Robolectric.buildActivity(UserExperiencePlanActivity::class.java, shadowOf(aboutUs).nextStartedActivity).setup().get()
        val planSwitch = plan.findViewById<SwitchCompat>(R.id.user_experience_plan_plan_switch)
        click(planSwitch)
        screenshot(planSwitch, "user_experience_plan")
        // The switch click writes experience_plan to the app preferences; false is only the
        // default for when nothing was written.
        assertTrue(AppPrefs.preferences().getBoolean("experience_plan", false))

        val entry = aboutUs.findViewById<View>(R.id.about_us_payment_item)
        click(entry)
        val page = Robolectric.buildActivity(UserLogoutActivity::class.java, shadowOf(aboutUs).nextStartedActivity).setup().get()
        val delete = page.findViewById<View>(R.id.user_logout_logout_button)
        // Deletion stays disabled until the confirmation box is ticked.
        assertFalse(delete.isEnabled)
        val check = page.findViewById<CheckBox>(R.id.user_logout_confirm_check_box)
        tap(check)
        assertTrue(delete.isEnabled)
        assertTopToBottom(page.findViewById(R.id.back), page.findViewById(R.id.title_text), page.findViewById(R.id.hint_text), check, delete)
        assertShown(page.findViewById(R.id.user_logout_agreement_text))
        screenshot(delete, "user_logout")
        click(delete)
        waitFor { ShadowToast.showedToast("注销成功") }
        // After the success toast, the session has no third-party payment left, and the payment
        // entry on the AboutUsActivity that is still open is hidden.
        assertFalse(UserSession.hasThirdPartyPayment())
        assertEquals(View.GONE, entry.visibility)
    }
}
