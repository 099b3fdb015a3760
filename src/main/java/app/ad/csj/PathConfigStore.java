/*
 * Returns a path config string read once from the shared ripper preferences, and starts a
 * background task on every call that finds the cached value empty.
 */
package app.ad.csj;

import android.text.TextUtils;

import app.subscribe.ui.TaskRunnable;

public abstract class PathConfigStore {

    public static String pathConfig =
            CsjRipperPrefs.prefs.getString("key_ad_ripper_path_config", "");

    public static String getPathConfig(Object object) {
        if (TextUtils.isEmpty(pathConfig)) {
            new Thread(new TaskRunnable(object, 5)).start();
        }
        return pathConfig;
    }
}
