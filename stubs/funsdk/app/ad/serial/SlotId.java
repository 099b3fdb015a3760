// Stand-in for the FunAdSdk ad mediation SDK (not served): a slot of the ad config (a sid and its id).
package app.ad.serial;

public final class SlotId {
    public final String sid;
    public final String id;

    public SlotId(String sid, String id) {
        this.sid = sid;
        this.id = id;
    }
}
