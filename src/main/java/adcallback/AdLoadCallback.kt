package adcallback

import android.view.ViewGroup
import app.ad.sync.AdLoadListener
import app.ad.sync.AdManagerHolder
import app.ad.sync.AdUnit
import app.home.AdEventListener
import com.valrarex.input.splash.SplashActivity

/**
 * The splash's open-screen ad load (kind 1): a loaded ad replaces the timeout and is shown over the
 * splash, its end (AdEventListener) moves on; a failed load moves on at once.
 */
class AdLoadCallback(private val activity: SplashActivity, private val kind: Int) : AdLoadListener {
    override fun onAdLoadSuccess(adUnit: AdUnit) {
        activity.handler.removeMessages(1)
        AdManagerHolder.get().showSplashAd(activity, activity.binding.rootLayout as ViewGroup, adUnit, AdEventListener(activity, kind))
    }

    override fun onAdLoadFailed(adUnit: AdUnit) {
        activity.handler.removeMessages(1)
        activity.navigateNext()
    }
}
