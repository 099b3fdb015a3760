// Stand-in for the FunAdSdk ad mediation SDK (not served): one layer of a waterfall slot: its entries and
// how long (ms) the layer may load before the next one starts.
package app.ad.serial;

import java.util.List;

public final class LoaderGroup {
    public final List<KeyboardDialog> items;
    public final long timeout;

    public LoaderGroup(List<KeyboardDialog> items, long timeout) {
        this.items = items;
        this.timeout = timeout;
    }
}
