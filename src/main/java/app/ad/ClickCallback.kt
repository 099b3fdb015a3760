package app.ad

import app.ad.core.AdInteractionCallback
import app.ad.sync.AdInteractionListener
import app.ad.sync.AdUnit

/**
 * Hands the SDK's callbacks of a shown ad on to the app's listener, with the ad's placement in
 * place of the sid.
 */
class ClickCallback(private val listener: AdInteractionListener, private val adUnit: AdUnit) : AdInteractionCallback {
    override fun onAdShow(sid: String) = listener.onAdShow(adUnit)

    override fun onAdError(sid: String) = listener.onAdShowFailed(adUnit)

    override fun onAdClick(sid: String) = listener.onAdClick(adUnit)

    override fun onAdClose(sid: String) = listener.onAdClose(adUnit)

    override fun onRewardedVideo(sid: String) = listener.onRewardedComplete(adUnit)
}
