// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): ApiKey, the key of a connected API's client.
package app.pay;

public final class ConnectionKey {
    public final String name;

    public ConnectionKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConnectionKey && ((ConnectionKey) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
