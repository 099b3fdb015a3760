package app.ad.sync

/** Result of loading an ad for a placement: loaded (ready to show) or failed (no fill, error). */
interface AdLoadListener {
    fun onAdLoadSuccess(adUnit: AdUnit)
    fun onAdLoadFailed(adUnit: AdUnit)
}
