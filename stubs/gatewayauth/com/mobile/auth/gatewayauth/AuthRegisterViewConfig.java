// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth, not served): a custom view added to the auth page.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    public final View view;
    /**
     * AuthPage ignores this and puts every view in its body, not in the region it names.
     */
    public final int rootViewId;
    public final CustomInterface customInterface;

    private AuthRegisterViewConfig(Builder b) {
        view = b.view;
        rootViewId = b.rootViewId;
        customInterface = b.customInterface;
    }

    public static class Builder {
        private View view;
        private int rootViewId;
        private CustomInterface customInterface;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int id) {
            this.rootViewId = id;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
