// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): a managed client connection; a failed connect is handed to it.
package app.pay;

import app.connection.ConnectionResult;

public interface RewardItem {
    void onConnectionFailed(ConnectionResult result, Exception exception);
}
