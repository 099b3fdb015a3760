package app.ad.sync

/** Callbacks of a shown ad (splash, interstitial or rewarded video), each with its placement. */
interface AdInteractionListener {
    fun onAdShow(adUnit: AdUnit)
    fun onAdShowFailed(adUnit: AdUnit)
    fun onAdClick(adUnit: AdUnit)
    fun onAdClose(adUnit: AdUnit)
    fun onRewardedComplete(adUnit: AdUnit)
    fun onVideoComplete(adUnit: AdUnit)
    fun onVideoSkip(adUnit: AdUnit)
}
