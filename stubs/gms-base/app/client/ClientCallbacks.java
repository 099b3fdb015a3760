// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): the API client a connection drives.
package app.client;

import app.analytics.KeyboardIcons;

import java.util.Set;

public interface ClientCallbacks {
    boolean requiresSignIn();

    void getRemoteService(KeyboardIcons accountAccessor, Set scopes);

    Set getScopes();

    void disconnect(String reason);

    void disconnect();
}
