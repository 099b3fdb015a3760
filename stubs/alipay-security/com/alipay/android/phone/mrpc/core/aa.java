// Stands in for Alipay mobile RPC (mrpc) core: the obfuscated RPC options class (gateway URL).
package com.alipay.android.phone.mrpc.core;

public class aa {
    private String gateway;

    /** Sets the RPC gateway URL. */
    public void a(String gateway) {
        this.gateway = gateway;
    }

    public String getGateway() {
        return gateway;
    }
}
