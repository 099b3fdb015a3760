// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): a connection outcome; status 0 is success.
package app.connection;

public final class ConnectionResult {
    public final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
