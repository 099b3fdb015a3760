// Stand-in for com.bumptech.glide.d_2: not a Glide class but app helpers that an R8 build merged
// into Glide's package. Only the members callers use.
package com.bumptech.glide;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class d_2 {
    private d_2() {
    }

    /** Encodes a phone number for the login API (phoneNumber of the SMS code request and check): Base64 of its UTF-8 bytes. */
    public static String d(String phone) {
        if (phone == null) return null;
        return Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
