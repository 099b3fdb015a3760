// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): GoogleApiManager: the connections by API key.
package app.pay;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ActivityTracker {
    public final Map<ConnectionKey, RewardItem> clients = new ConcurrentHashMap<>();
}
