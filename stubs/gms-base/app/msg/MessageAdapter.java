// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): SignInResponse: the sign-in status and the account resolution.
package app.msg;

import app.analytics.AccountResolution;
import app.connection.ConnectionResult;

public final class MessageAdapter {
    public final ConnectionResult connectionResult;
    public final AccountResolution resolution;

    public MessageAdapter(ConnectionResult connectionResult, AccountResolution resolution) {
        this.connectionResult = connectionResult;
        this.resolution = resolution;
    }
}
