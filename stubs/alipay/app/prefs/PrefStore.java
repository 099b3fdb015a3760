// Stand-in for the Alipay SDK's preference helper, R8-repackaged as app.prefs.PrefStore (not
// served): string values in the SDK's own SharedPreferences file. The request context is not
// needed to store a value.
package app.prefs;

import android.content.Context;

public final class PrefStore {
    private static final String FILE = "alipay_sdk";

    private PrefStore() {
    }

    public static String getString(Context context, Object bizContext, String key, String defaultValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, Object bizContext, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
