package app.deviceid

import app.ad.prefs.AdPrefs
import checkin.CheckInDuration

/**
 * Free membership time earned by watching a rewarded ad: starting (or extending) it and counting
 * the day's remaining rewarded ads.
 */
object IncentiveAdUtils {

    /**
     * Starts the reward now: its length is one ad's reward plus what is left of a reward already
     * running, so watching again extends the free time.
     */
    @JvmStatic
    fun startIncentive() {
        val duration = CheckInDuration.getBaseDuration() + CheckInDuration.getAddedDuration()
        AdPrefs.setIncentiveStartTime(System.currentTimeMillis())
        AdPrefs.setIncentiveExpirationTime(duration)
    }

    /** Uses up one of today's rewarded ads; false once none is left. */
    @JvmStatic
    fun consumeAdNumber(): Boolean {
        val left = AdPrefs.getIncentiveAdNumber()
        if (left > 0) AdPrefs.setIncentiveAdNumber(left - 1)
        return left - 1 > 0
    }

    /** One ad's reward as text: whole hours as "N小时", else minutes as "N分钟". */
    @JvmStatic
    fun getRewardTimeText(): String {
        val minutes = AdPrefs.getAdConfig().incentiveAd.rewardTime
        return if (minutes >= 60 && minutes % 60 == 0) "${minutes / 60}小时" else "${minutes}分钟"
    }
}
