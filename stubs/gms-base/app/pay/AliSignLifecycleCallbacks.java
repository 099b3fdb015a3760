// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): a client connection's service-broker callbacks (GoogleApiManager's zabq).
package app.pay;

import app.analytics.KeyboardIcons;
import app.connection.ConnectionResult;

import java.util.Set;

public final class AliSignLifecycleCallbacks {
    public final ActivityTracker manager;
    public final ConnectionKey apiKey;
    public final Object client;
    public boolean connected;
    public KeyboardIcons accountAccessor;
    public Set scopes;

    public AliSignLifecycleCallbacks(ActivityTracker manager, ConnectionKey apiKey, Object client) {
        this.manager = manager;
        this.apiKey = apiKey;
        this.client = client;
    }

    /** A failed sign-in is a failed connection of this client. */
    public void onSignInFailed(ConnectionResult result) {
        RewardItem connection = manager.clients.get(apiKey);
        if (connection != null) {
            connection.onConnectionFailed(result, null);
        }
    }
}
