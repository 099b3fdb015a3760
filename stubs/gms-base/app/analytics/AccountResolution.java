// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): ResolveAccountResponse: its status and the account accessor's binder.
package app.analytics;

import android.os.IBinder;

import app.connection.ConnectionResult;

public final class AccountResolution {
    public final ConnectionResult connectionResult;
    public final IBinder accountBinder;

    public AccountResolution(ConnectionResult connectionResult, IBinder accountBinder) {
        this.connectionResult = connectionResult;
        this.accountBinder = accountBinder;
    }
}
