package checkin

import app.ad.prefs.AdPrefs

/**
 * The membership time a user gets by watching rewarded ads: the reward of one ad, and what is left
 * of the reward already running.
 */
object CheckInDuration {
    /** One ad's reward, in ms (the ad config gives minutes). */
    @JvmStatic
    fun getBaseDuration(): Long = AdPrefs.getAdConfig().incentiveAd.rewardTime * 60_000L

    /** What is left of the running reward, in ms; 0 when none runs. */
    @JvmStatic
    fun getAddedDuration(): Long {
        if (!AdPrefs.isIncentiveActive) return 0L
        val end = AdPrefs.incentiveStartTime + AdPrefs.incentiveExpirationTime
        return (end - System.currentTimeMillis()).coerceAtLeast(0L)
    }
}
