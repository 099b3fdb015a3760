/*
 * Receives the security SDK's init result, puts its apdid token into slot 0 of the caller's shared
 * array, and opens the condition so a thread blocked on it can continue.
 */
package app.support;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class ApdidTokenListener implements APSecuritySdk.InitResultListener {

    public final String[] tokenOut;
    public final ConditionVariable done;

    public ApdidTokenListener(String[] tokenOut, ConditionVariable done) {
        this.tokenOut = tokenOut;
        this.done = done;
    }

    @Override
    public final void onResult(APSecuritySdk.TokenResult result) {
        if (result != null) {
            String apdidToken = result.apdidToken;
            tokenOut[0] = apdidToken;
        }
        // Opened even when result is null, so a waiter is never left blocked; tokenOut[0] then
        // keeps its previous value.
        done.open();
    }
}
