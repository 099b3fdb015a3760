// Stand-in for Bugly's internal switch store (com.tencent.bugly.proguard.u in the served AAR, whose
// accessors are package-private there): per-id boolean switches kept in SharedPreferences under
// "<id>_<key>". Only the members the app's merged DelayedTask calls.
package com.tencent.bugly.proguard;

import android.content.Context;
import android.content.SharedPreferences;

public final class u_2 {
    private final SharedPreferences prefs;
    private final String key;

    public u_2(Context context, String key) {
        this.prefs = context.getSharedPreferences("crashrecord", Context.MODE_PRIVATE);
        this.key = key;
    }

    public static String a(u_2 store) {
        return store.key;
    }

    public static boolean b(u_2 store, int id) {
        return store.prefs.getBoolean(id + "_" + store.key, false);
    }

    public static SharedPreferences c(u_2 store) {
        return store.prefs;
    }
}
