// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): SignInCoordinator: its connection, sign-in client and required scopes.
package app.pay;

import app.builder.ClientBuilder;
import app.client.ClientCallbacks;

import java.util.Set;

public final class PayEvents {
    public static ClientBuilder clientBuilder;
    public final AliSignLifecycleCallbacks connection;
    public final ClientCallbacks signInClient;
    public final Set requiredScopes;

    public PayEvents(AliSignLifecycleCallbacks connection, ClientCallbacks signInClient, Set requiredScopes) {
        this.connection = connection;
        this.signInClient = signInClient;
        this.requiredScopes = requiredScopes;
    }
}
