package ads

import adsdk.AdSdkInitListener
import app.ad.DomesticAdService

/** The app's listener of the ad SDK: once the SDK reports init done, the ad service may serve requests. */
class AdSdkListener(private val manager: DomesticAdService) : AdSdkInitListener {
    override fun onComplete() {
        manager.initSucceeded = true
    }
}
