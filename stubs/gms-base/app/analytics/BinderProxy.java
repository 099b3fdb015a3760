// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): a proxy over a remote IAccountAccessor binder.
package app.analytics;

import android.os.IBinder;

public final class BinderProxy implements KeyboardIcons {
    private final IBinder remote;
    public final String descriptor;
    public final int kind;

    public BinderProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
