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
            0 -> listener.onLoaded(adUnit)
            1 -> listener.onLoaded(adUnit)
            2 -> listener.onLoaded(adUnit)
            else -> listener.onLoaded(adUnit)
        }
    }
}
