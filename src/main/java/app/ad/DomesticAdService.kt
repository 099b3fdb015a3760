/*
 * Fronts the ad SDK for domestic placements: it shows the splash ad, loads open-screen and
 * reward-video ads, and tears down app-open loaders. Every operation first checks initSucceeded
 * through isNotInitialized and returns silently while it is false. It then maps the AdUnit to a
 * sid through getSid and reaches the manager through the lazy adManager. Load calls hand results
 * back through AdLoadCallback, which reports success when the sid is ready and failure on error.
 * The splash path instead walks the sid's loaders directly and opens a session on one of them.
 */
package app.ad

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.ad.core.AdLoader2
import app.ad.core.AdManager
import app.ad.core.AdRequest
import app.ad.serial.AdLoader
import app.ad.serial.AdManagerBase
import app.ad.serial.AdSlotRegistry
import app.ad.serial.SlotId
import app.ad.sync.AdInteractionListener
import app.ad.sync.AdLoadListener
import app.ad.sync.AdUnit
import app.core.SharedHelper
import app.keyboard.AdLog

/**
 * 国内广告服务
 */
class DomesticAdService {
    companion object {
        private const val TAG = "DomesticAdService"

        @JvmStatic
        fun pxToDp(px: Int, context: Context): Int {
            return (px / context.resources.displayMetrics.density).toInt()
        }
    }

    /** Set by InputApp.initAds when it starts the SDK; initSucceeded once the SDK reports init done. */
    var initStarted = false

    /**
     * While this is false, every gated method returns without calling its listener.
     */
    var initSucceeded = false

    /**
     * A warning is logged each time this is read before init succeeds, so every skipped call
     * leaves one log line.
     */
    val isNotInitialized: Boolean
        get() {
            if (!initSucceeded) {
                Log.w(TAG, "AdService is not initialized")
                return true
            }
            return false
        }

    /**
     * This switches every unit at once, because getSid reads it for each call.
     */
    var useAltSid: Boolean = false

    /**
     * The first read invokes AdServiceProvider. If that throws, Kotlin's default synchronized lazy
     * stays uninitialized, so the next read retries.
     */
    @get:JvmName("adManagerLazy")
    private val adManager: AdManager by lazy(AdServiceProvider)

    fun getAdManager(): AdManager = adManager

    fun getSid(adUnit: AdUnit): String {
        return if (useAltSid) adUnit.altSid else adUnit.sid
    }

    // ==================== 开屏广告 ====================

    fun showSplashAd(activity: Activity, viewGroup: ViewGroup, adUnit: AdUnit, listener: AdInteractionListener) {
        if (isNotInitialized) return
        val adLoader = getAdManager()
        val sid = getSid(adUnit)
        val sdkCallback = ClickCallback(listener, adUnit)
        // A null result means the sid has no loaders, and the listener hears a show failure. An
        // empty collection skips the loop instead, so nothing is reported.
        val adLoaders = (adLoader as AdLoader).getLoaders(sid)
        if (adLoaders == null) {
            AdLog.info("No Loader found for sid:%s", sid)
            listener.onAdShowFailed(adUnit)
            return
        }
        // Loaders are tried in collection order, and the first ready one wins. For example, with A
        // not ready, B ready and C, B is shown; with A and B both not ready, C is shown.
        val it = adLoaders.iterator()
        while (it.hasNext()) {
            val adLoader2 = it.next() as AdLoader2
            // The last loader is shown even when it does not report ready
            if (!it.hasNext()) {
                // Each show opens a new session, and its reporter logs ldr_sh_start before the ad
                // is shown.
                val sessionHandle = (adLoader2 as AdManagerBase).openSession()
                (sessionHandle.reporter as SharedHelper).logEvent("ldr_sh_start")
                sessionHandle.show(activity, viewGroup, sdkCallback)
                return
            }
            if (adLoader2.isReady()) {
                val sessionHandle2 = (adLoader2 as AdManagerBase).openSession()
                (sessionHandle2.reporter as SharedHelper).logEvent("ldr_sh_start")
                sessionHandle2.show(activity, viewGroup, sdkCallback)
                return
            }
        }
    }

    /**
     * Loads the open-screen ad for the splash at the given size; the listener hears loaded or
     * failed (the splash's own timeout covers an uninitialized service).
     */
    fun loadOpenAd(activity: Activity, adUnit: AdUnit, width: Int, height: Int, listener: AdLoadListener) {
        if (isNotInitialized) return
        // The extras map is always sent empty.
        val request = AdRequest().apply {
            sid = getSid(adUnit)
            this.width = width
            this.height = height
            extras = HashMap<String, Any>()
        }
        (getAdManager() as AdLoader).loadAd(activity, request, AdLoadCallback(listener, adUnit, 0))
    }

    // ==================== 激励视频 ====================

    fun loadRewardVideo(context: Context, listener: AdLoadListener) {
        // The unit is fixed here and read before the init check.
        val adUnit = AdUnit.DOMESTIC_REWARD_VIDEO
        if (isNotInitialized) return
        val sid = getSid(adUnit)
        val map: MutableMap<String, Any> = HashMap()
        val selectedAds = false

        // These values are sent as written, with no size and an empty extras map.
        val request = AdRequest().apply {
            this.sid = sid
            width = 0
            height = 0
            this.selectedAds = selectedAds
            nonSkippable = 0
            extras = map
        }

        (getAdManager() as AdLoader).loadAd(context, request, AdLoadCallback(listener, adUnit, 3))
    }

    // ==================== 广告控制 ====================

    fun destroyAppOpenAd() {
        val adUnit = AdUnit.DOMESTIC_APP_OPEN
        if (isNotInitialized) return
        val manager = getAdManager()
        val sid = getSid(adUnit)
        val loader = manager as AdLoader
        // This clears every pending callback on the loader, not only those for this sid.
        synchronized(loader.callbacksLock) {
            loader.callbacks.clear()
        }
        // The slot lookup and the pruning both run under the slotLoaders lock, so other code that
        // synchronizes on that map waits for them.
        synchronized(loader.slotLoaders) {
            val slotId = AdSlotRegistry.findSlotId(sid)
            if (slotId == null) {
                AdLog.warn("No SlotId found for sid:%s when destroyAd", sid)
            } else {
                // The cast is unchecked, and a sid with no entry yields null.
                val loaderMap = loader.slotLoaders[sid] as LinkedHashMap<SlotId, AdLoader2>?
                if (loaderMap == null) {
                    AdLog.warn("No slotIdLoaderMap found for sid:%s when destroyAd", sid)
                } else {
                    // Every loader is destroyed; only the current slot's entry is kept
                    val redundant = HashSet<SlotId>()
                    for ((key, value) in loaderMap) {
                        value.destroy()
                        if (slotId != key) {
                            AdLog.info("Remove redundant loader for sid:%s", sid)
                            redundant.add(key)
                        }
                    }
                    for (key in redundant) {
                        loaderMap.remove(key)
                    }
                }
            }
        }
    }
}
