/*
 * Opens the shared preferences file csj_ad_ripper once from the app context, with one editor
 * shared by every caller.
 */
package app.ad.csj;

import android.content.SharedPreferences;

import app.ad.core.AdEnvironment;

public abstract class CsjRipperPrefs {

    public static final SharedPreferences prefs =
            AdEnvironment.AppContextHolder.context.getSharedPreferences("csj_ad_ripper", 0);

    public static final SharedPreferences.Editor prefsEditor = prefs.edit();
}
