// Stand-in for the Alipay SDK's device-info helper that R8 put in ML Kit's package (not served):
// one instance per process with the screen size, and the active network's type.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

public final class H8 {
    private static H8 instance;

    /** The screen size as "width*height" in pixels. */
    public final String a;

    private H8(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        a = metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static synchronized H8 a(Context context) {
        if (instance == null) {
            instance = new H8(context);
        }
        return instance;
    }

    /** The active network's type (ConnectivityManager.TYPE_*), or -1 with none. */
    public static int b(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
