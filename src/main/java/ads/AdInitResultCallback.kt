package ads

import adsdk.AdSdkInitListener

/** Hands the ad SDK's init result on to the caller of InputApp.initAds. */
class AdInitResultCallback(private val callback: (Boolean) -> Unit) : AdSdkInitListener {
    override fun onComplete() {
        callback(true)
    }
}
