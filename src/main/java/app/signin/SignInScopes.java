/*
 * Builds the shared clientOptions key once, at class initialization, and creates profile and email
 * Scope objects at the same time.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

public abstract class SignInScopes {
    public static final client.ApiKey clientOptions;

    static {
        clientOptions = new client.ApiKey(1);
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
