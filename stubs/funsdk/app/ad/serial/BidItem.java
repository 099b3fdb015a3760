// Stand-in for the FunAdSdk ad mediation SDK (not served): one bidding entry of a slot config (its ad unit).
package app.ad.serial;

import app.ad.model.AdContext;

public final class BidItem {
    public final AdContext context;

    public BidItem(AdContext context) {
        this.context = context;
    }
}
