/*
 * Robolectric tests of the ad manager when no network SDK is available to fill a request. initSdk
 * marks both the SDK core and the manager holder as initialised before each test, and resetSdk
 * clears them afterwards, because both flags live in shared singletons that would otherwise carry
 * into later tests. Load tests drain the main looper and then check that the only event recorded
 * is a load failure naming the requested unit. Show tests check the interaction listener's events
 * instead.
 */
package app.ad

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ad.prefs.AdPrefs
import app.ad.sync.AdInteractionListener
import app.ad.sync.AdLoadListener
import app.ad.sync.AdManagerHolder
import app.ad.sync.AdUnit
import adsdk.AdSdkCore
import app.ad.core.AdRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AdNoFillTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Collects every callback as a string, so one list comparison checks both which callbacks
     * happened and in what order.
     */
    private val events = ArrayList<String>()

    /**
     * Each callback appends a distinct entry, and onAdShowFailed also appends the unit, which lets
     * the splash test check which unit failed.
     */
    private val shown = object : AdInteractionListener {
        override fun onAdShow(adUnit: AdUnit) { events += "show" }
        override fun onAdShowFailed(adUnit: AdUnit) { events += "showFailed:$adUnit" }
        override fun onAdClick(adUnit: AdUnit) { events += "click" }
        override fun onAdClose(adUnit: AdUnit) { events += "close" }
        override fun onRewardedComplete(adUnit: AdUnit) { events += "reward" }
        override fun onVideoComplete(adUnit: AdUnit) { events += "complete" }
        override fun onVideoSkip(adUnit: AdUnit) { events += "skip" }
    }

    @Before
    fun initSdk() {
        AdSdkCore.initialized = true
        AdManagerHolder.get().initSucceeded = true
    }

    @After
    fun resetSdk() {
        AdSdkCore.initialized = false
        AdManagerHolder.get().initSucceeded = false
    }

    @Test
    fun rewardedVideoFailsToLoadAndGrantsNoFreeTime() {
        AdManagerHolder.get().loadRewardVideo(activity, object : AdLoadListener {
            override fun onAdLoadSuccess(adUnit: AdUnit) = fail("no network SDK can fill")
            override fun onAdLoadFailed(adUnit: AdUnit) { events += "loadFailed:$adUnit" }
        })
        // Any load callback queued on the main looper runs here, before the events are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loadFailed:DOMESTIC_REWARD_VIDEO"), events)
        // A failed rewarded load must leave the incentive flag unset, so no free time is granted.
        assertFalse(AdPrefs.isIncentiveActive)
    }

    @Test
    fun openScreenAdFailsToLoad() {
        AdManagerHolder.get().loadOpenAd(activity, AdUnit.DOMESTIC_APP_OPEN, 1080, 1920, object : AdLoadListener {
            override fun onAdLoadSuccess(adUnit: AdUnit) = fail("no network SDK can fill")
            override fun onAdLoadFailed(adUnit: AdUnit) { events += "loadFailed:$adUnit" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loadFailed:DOMESTIC_APP_OPEN"), events)
    }

    @Test
    fun interstitialFailsToLoadSoItIsSkipped() {
        val service = AdManagerHolder.get()
        // The interstitial goes through the lower-level ad manager. The test therefore resolves
        // the unit's sid itself and wraps the listener in an AdLoadCallback for that unit.
        val request = AdRequest().apply { sid = service.getSid(AdUnit.DOMESTIC_INTERSTITIAL) }
        service.getAdManager().loadInterstitial(activity, request, AdLoadCallback(object : AdLoadListener {
            override fun onAdLoadSuccess(adUnit: AdUnit) = fail("no network SDK can fill")
            override fun onAdLoadFailed(adUnit: AdUnit) { events += "loadFailed:$adUnit" }
        }, AdUnit.DOMESTIC_INTERSTITIAL, 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loadFailed:DOMESTIC_INTERSTITIAL"), events)
    }

    @Test
    fun splashWithNoLoaderReportsShowFailed() {
        AdManagerHolder.get().showSplashAd(activity, FrameLayout(activity), AdUnit.DOMESTIC_APP_OPEN, shown)
        // No loader was made for the open-screen unit, so the show call reports showFailed without
        // any looper drain.
        assertEquals(listOf("showFailed:DOMESTIC_APP_OPEN"), events)
    }

    @Test
    fun serviceNotInitialisedAnswersNothing() {
        // With initSucceeded false, the show call must reach no listener at all, not even
        // showFailed.
        AdManagerHolder.get().initSucceeded = false
        AdManagerHolder.get().showSplashAd(activity, FrameLayout(activity), AdUnit.DOMESTIC_APP_OPEN, shown)
        assertEquals(emptyList<String>(), events)
    }
}
