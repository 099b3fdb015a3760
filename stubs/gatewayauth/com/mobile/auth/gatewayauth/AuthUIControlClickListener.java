// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth, not served): the
// listener of clicks on the SDK's own auth page controls (code, context, JSON details).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
