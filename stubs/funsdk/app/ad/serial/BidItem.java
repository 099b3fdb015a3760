// Stand-in for the FunAdSdk ad mediation SDK (not served): one bidding entry of a slot config (its ad unit).
package app.ad.serial;

import app.ad.model.AdContext;

public final class BidItem implements ActivityTracker {
    public final AdContext context;
    /** Its priority within the group; the config cache keeps none, so every entry has the same. */
    public final int priority;

    public BidItem(AdContext context) {
        this.context = context;
        this.priority = 0;
    }

    @Override
    public int priority() {
        return priority;
    }
}
