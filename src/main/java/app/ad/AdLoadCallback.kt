package app.ad

import app.ad.sync.AdLoadListener
import app.ad.sync.AdUnit
import app.ad.core.AdSidCallback

/**
 * Passes a sid callback on to the load listener; every type notifies it the same way.
 */
class AdLoadCallback(
    val listener: AdLoadListener,
    val adUnit: AdUnit,
    val type: Int
) : AdSidCallback {

    /**
     * The sid argument is ignored; only adUnit reaches the listener, whatever the type.
     */
    override fun onSidReady(sid: String) {
        when (type) {
            0 -> listener.onAdLoadSuccess(adUnit)
            1 -> listener.onAdLoadSuccess(adUnit)
            2 -> listener.onAdLoadSuccess(adUnit)
            else -> listener.onAdLoadSuccess(adUnit)
        }
    }

    /** No ad for the sid (no fill or an error): the listener hears the load failed. */
    override fun onError(sid: String) {
        listener.onAdLoadFailed(adUnit)
    }
}
