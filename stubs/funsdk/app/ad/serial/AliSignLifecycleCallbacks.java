// Stand-in for the FunAdSdk ad mediation SDK (not served): a group of bidding entries of a slot config.
package app.ad.serial;

import java.util.List;

public final class AliSignLifecycleCallbacks {
    public final List<BidItem> items;

    public AliSignLifecycleCallbacks(List<BidItem> items) {
        this.items = items;
    }
}
