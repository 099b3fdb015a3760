// Stand-in for the FunAdSdk ad mediation SDK (not served): an ad unit of a slot config: its network type,
// placement id, stats unit and whether it bids.
package app.ad.model;

public final class AdContext {
    public static final class Pid {
        public final String id;

        public Pid(String id) {
            this.id = id;
        }
    }

    public final String type;
    public final Pid pid;
    public final String unitId;
    public final boolean bidding;

    public AdContext(String type, Pid pid, String unitId, boolean bidding) {
        this.type = type;
        this.pid = pid;
        this.unitId = unitId;
        this.bidding = bidding;
    }
}
