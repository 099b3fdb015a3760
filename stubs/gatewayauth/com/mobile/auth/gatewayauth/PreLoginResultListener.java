// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth, not served): pre-fetch callback.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
