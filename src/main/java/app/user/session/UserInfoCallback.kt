/*
 * Holds two one-argument callbacks picked by a private kind and exposed as companion instances:
 * kind 0 ignores its argument and posts ReportTask(6), and kind 1 stores a non-null UserInfo.
 */
package app.user.session

import app.ad.prefs.AdPrefs
import app.login.ReportTask
import com.base.subscribe.bean.UserInfo
import threading.MainThread

internal class UserInfoCallback private constructor(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                MainThread.post(ReportTask(6));
            }

            else -> {
                val userInfo = p1 as UserInfo?;
                if(userInfo != null) {
                    // isVip still sees the previously stored info here because saving comes after
                    // it; for a VIP, the incentive start and expiration times are zeroed.
                    if(UserSession.isVip()) {
                        AdPrefs.setIncentiveStartTime(0);
                        AdPrefs.setIncentiveExpirationTime(0);
                    }
                    UserSession.saveUserInfo(userInfo);
                }
            }
        }
    }

    companion object {
        @JvmField val logoutHandler = UserInfoCallback(0);
        val userInfoHandler = UserInfoCallback(1);
    }


}
