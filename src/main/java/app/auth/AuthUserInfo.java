package app.auth;

/** The user name and password of a uri's user info, for an Authorization header. */
public final class AuthUserInfo {
    public final String username;
    public final String password;

    public AuthUserInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
