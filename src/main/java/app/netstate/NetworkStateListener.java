package app.netstate;

/** Told the network type each time it changes. */
public interface NetworkStateListener {
    void onNetworkStateChanged(int networkType);
}
