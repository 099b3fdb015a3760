// Stand-in for com.bumptech.glide.d_2: not a Glide class but app helpers that an R8 build merged
// into Glide's package. Only the members callers use.
package com.bumptech.glide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;

import bizcontext.AuthRequest;

import java.nio.charset.StandardCharsets;

public final class d_2 {
    private d_2() {
    }

    /** Encodes a phone number for the login API (phoneNumber of the SMS code request and check): Base64 of its UTF-8 bytes. */
    public static String d(String phone) {
        if (phone == null) return null;
        return Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Key/IV bytes for CommonUtils3's AES helpers: handed back as a copy. If the build this comes
     * from unmasked the bytes here, that step is not reproduced (the code's hidden values stay hidden).
     */
    public static byte[] c(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    /** The current Wi-Fi connection (SSID/BSSID for the device report), or null without Wi-Fi. */
    public static WifiInfo j(AuthRequest request, Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi == null ? null : wifi.getConnectionInfo();
    }

    /** The active network's type name ("WIFI", "MOBILE" ...), or "" with no network. */
    public static String f(AuthRequest request, Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
