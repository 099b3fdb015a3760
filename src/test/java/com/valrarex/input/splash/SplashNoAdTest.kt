/*
 * Robolectric test that checks the splash screen moves on when the open-screen ad gets no fill,
 * well before its timeout. The splash must finish and start the input-setting guide. The test
 * stores consent and a non-first boot, runs the app's first init step and marks both ad flags
 * initialised. reset clears the backend, the prefs and both flags so that later tests in the same
 * JVM do not inherit them.
 */
package com.valrarex.input.splash

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import adsdk.AdSdkCore
import app.ad.sync.AdManagerHolder
import app.core2.AppContextHolder
import app.deviceid.AppAccessor
import backend.BackendStandIn
import com.valrarex.input.guide.GuideInputSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs

@RunWith(AndroidJUnit4::class)
class SplashNoAdTest {
    private val backend = BackendStandIn()

    @After
    fun reset() {
        backend.stop()
        AppPrefs.getPrefs().edit().clear().commit()
        AdSdkCore.initialized = false
        AdManagerHolder.get().initSucceeded = false
    }

    @Test
    fun openScreenAdWithNoFillMovesOnBeforeTheTimeout() {
        AppContextHolder.appContext = ApplicationProvider.getApplicationContext()
        backend.start()
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).putBoolean("first_boot", false).commit()
        AppAccessor.getApp().initAppStep1()
        AdSdkCore.initialized = true
        AdManagerHolder.get().initSucceeded = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The timeout is 60 seconds, but idle only runs work that is due now and does not advance
        // the clock, so finishing here shows the splash moved on because of the missing ad, not
        // the timeout.
        splash.loadOpenScreenAd(60_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(GuideInputSettingActivity::class.java.name, next.component!!.className)
    }
}
