/*
 * Keeps the user's info as JSON under local_userinfo in the account_config preferences and answers
 * account questions from it. Each query re-reads and re-parses that JSON. saveUserInfo writes it
 * and posts ReportTask(4), and logout clears it after UserManager.logout. Initializing the object
 * points AdPrefs.callback at the kind-0 AccountPrefsCallback.
 */
package app.user.session

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import app.ad.prefs.AdPrefs
import app.core2.AppContextHolder
import app.download.NetworkUtils
import app.login.ReportTask
import app.shared.SharedStoreHolder
import com.base.subscribe.UserManager
import com.base.subscribe.bean.UserInfo
import com.valrarex.input.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import threading.MainThread
import java.util.concurrent.CopyOnWriteArrayList

object UserSession {
    /**
     * Its value is typed Any?, so each use casts it to SharedPreferences.
     */
    val prefs = lazy(AccountPrefsCallback.prefsInstance);


    @JvmField val listeners = CopyOnWriteArrayList<(state: Any?) -> Any?>();

    init {
        AdPrefs.prefs;
        AdPrefs.callback = AccountPrefsCallback.logoutInstance::invoke;
    }


    fun addListener(listener: (state: Any?) -> Any?) {
        // Duplicates are found with equals, so the same listener instance is added only once, and
        // removal also needs an equal instance.
        if(listeners.contains(listener)){
            return;
        }
        listeners.add(listener);
    }

    fun removeListener(listener: (state: Any?) -> Any?) {
        listeners.remove(listener);
    }

    fun readLocalUserInfo(): UserInfo? {
        val safePrefs = prefs.value as SharedPreferences;
        val jsonData = safePrefs.getString("local_userinfo", null);
        // A missing key and JSON that fails to parse both give null.
        if (jsonData != null) {
            val store = SharedStoreHolder.getStore();
            val adapter = store.adapter(UserInfo::class.java)!!;
            var userInfo: UserInfo? = null;
            try {
                userInfo = adapter.fromJson(jsonData);
            } catch (e: Exception) {
                e.printStackTrace();
            }

            return userInfo;
        }
        return null;
    }

    fun getNickName():String{
        val user=UserSession.readLocalUserInfo();
        if(user!=null){
            val nickName=user.nickName;
            // Null or blank nicknames fall back to the anonymous-account string; otherwise the
            // info is read a second time to return the name.
            if(nickName!=null&&!nickName.isBlank()){
                return readLocalUserInfo()?.nickName ?: AppContextHolder.getString(R.string.anonymous_account);
            }
        }
        return AppContextHolder.getString(R.string.anonymous_account);
    }

    fun hasThirdPartyPayment():Boolean{
        val userInfo=readLocalUserInfo();
        if (userInfo == null) {
            return false;
        }
        val data=userInfo.paymentThirdPlatformUserId;
        if (data==null) {
            return false;
        }
        return !data.isBlank()
    }

    fun isVipOrTrialActive(): Boolean {
        return isVip() || AdPrefs.isIncentiveActive
    }

    /**
     * With no stored info the stored flags count as false, which leaves the UserManager checks to
     * decide.
     */
    fun isVip(): Boolean {
        // VIP comes from the account's paid membership only: the "is_release_test_vip" flag that
        // the About page's hidden six-tap switch sets does not pass the purchase check.
        return (readLocalUserInfo()?.isVip ?: false)
                || (readLocalUserInfo()?.isForeverVip ?: false)
                || UserManager.isVip()
                || UserManager.isForeverVip()
    }

    fun saveUserInfo(userInfo: UserInfo?) {
        val store = SharedStoreHolder.getStore();
        val safePrefs = prefs.value as SharedPreferences;
        val editor = safePrefs.edit();
        val adapter = store.adapter(UserInfo::class.java);
        var userInfoString: String? = null;
        try {
            // If toJson throws, putString gets null, which SharedPreferences treats as removing
            // the key.
            userInfoString = adapter.toJson(userInfo);
        } catch (e: Exception) {
            e.printStackTrace();
        }
        val putString = editor.putString("local_userinfo", userInfoString)
        putString.apply();

        MainThread.post(ReportTask(4));
    }

    fun refreshUserInfo() {
        UserManager.fetchUserInfo(UserInfoCallback.userInfoHandler);
    }

    suspend fun logout(context:Context, callback: (()->Any?)?): Unit? {
        // When offline, it shows a toast on the main thread and returns Unit without logging out
        // or running the callback.
        if (!NetworkUtils.isNetworkValidated()) {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "无网络连接，请重试", Toast.LENGTH_SHORT).show()
            }
            return Unit;
        }
        UserManager.logout();
        saveUserInfo(null);
        // The callback runs on Main; the result is Unit, or null when the callback is absent or
        // returns null.
        return withContext(Dispatchers.Main) {
            callback?.invoke()?.let { Unit };
        }
    }

}
