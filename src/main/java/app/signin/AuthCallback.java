/*
 * Declares callbacks for a connection event and for delivering a SignInResult.
 */
package app.signin;

import auth.SignInResult;

public interface AuthCallback extends api.ApiClient {
    void onConnected();

    void onResult(SignInResult result);
}
