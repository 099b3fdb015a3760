/*
 * Opens a private shared preferences file for request ids once, from the app context.
 */
package app.ad.csj;

import android.content.SharedPreferences;

import app.ad.core.AdEnvironment;

public abstract class RequestIdPrefs {

    public static final SharedPreferences prefs =
            AdEnvironment.AppContextHolder.context.getSharedPreferences("fun_ad_sdk_req_id", 0);
}
