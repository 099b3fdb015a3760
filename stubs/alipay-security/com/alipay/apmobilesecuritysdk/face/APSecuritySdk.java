// Stands in for Alipay's mobile security SDK (APSecuritySdk): the init-result callback types its
// token listeners implement.
package com.alipay.apmobilesecuritysdk.face;

public class APSecuritySdk {

    /** The device token the SDK reports once it is initialised. */
    public static class TokenResult {
        public String apdidToken;
    }

    public interface InitResultListener {
        void onResult(TokenResult result);
    }
}
