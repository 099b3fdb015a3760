package com.valrarex.input.component

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import app.keyboard.dialog.FeatureRightsDialog
import backend.BackendStandIn
import com.base.subscribe.module.product.dialog.VipExpireDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.Keyboard
import testing.agreeOnline
import testing.waitFor

/**
 * B12: when a non-member opens the keyboard again over another app, the voice panel prompts:
 * the membership-expiry page (TransparentActivity) once the incentive has expired, else the
 * first-subscribe rights dialog.
 */
@RunWith(RobolectricTestRunner::class)
class TransparentActivityTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        agreeOnline()
    }

    @After
    fun tearDown() = backend.stop()

    /** The keyboard shown, hidden, and shown again while another app is in the foreground. */
    private fun reopenKeyboardOverAnotherApp(): Keyboard {
        val kb = Keyboard()
        val am = kb.host.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = "com.example.chat"
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }))
        kb.service.onWindowHidden()
        kb.service.onWindowShown()
        return kb
    }

    @Test
    fun expiredIncentiveOpensTheExpiryPageWithTheExitProduct() {
        // The state that the end of a rewarded-ad membership leaves in the ad settings.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_cfg", Context.MODE_PRIVATE).edit()
            .putBoolean("need_show_incentive_expiration_dialog", true).commit()
        val kb = reopenKeyboardOverAnotherApp()
        var started: Intent? = null
        waitFor { shadowOf(kb.host.application).nextStartedActivity?.also { started = it } != null }
        assertEquals(TransparentActivity::class.java.name, started!!.component!!.className)

        val page = Robolectric.buildActivity(TransparentActivity::class.java, started).setup().get()
        waitFor { page.supportFragmentManager.fragments.any { it is VipExpireDialog } }
    }

    @Test
    fun otherwiseTheFirstSubscribeRightsDialogShows() {
        val kb = reopenKeyboardOverAnotherApp()
        waitFor { ShadowDialog.getLatestDialog() is FeatureRightsDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("点读", (ShadowDialog.getLatestDialog() as FeatureRightsDialog).rightsFeatType.text.toString())
    }
}
