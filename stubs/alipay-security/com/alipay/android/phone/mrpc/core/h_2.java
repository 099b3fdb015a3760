// Stands in for Alipay mobile RPC (mrpc) core: the obfuscated RPC proxy factory. Alipay's security
// gateway cannot be reached from here, so every call on a service it makes fails with an
// IllegalStateException naming the gateway; callers treat that as a failed report.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import java.lang.reflect.Proxy;

public class h_2 {
    private final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    /** A proxy of the RPC service interface bound to the options' gateway. */
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service, aa options) {
        String gateway = options.getGateway();
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            throw new IllegalStateException("RPC gateway unreachable: " + gateway + " (" + service.getSimpleName() + "." + method.getName() + ")");
        });
    }
}
