// Stand-in for the FunAdSdk ad mediation SDK (not served): an ad unit of the slot config: its id, network
// type, placement id, stats unit and whether it bids. Kept in the SDK's config cache (write/read).
package app.ad.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class AdContext {
    public static final class Pid {
        public final String id;
        /** The unit's own fields, filled in by the unit: loaders give its Pid. */
        public String adId;
        public String type;
        public boolean bidding;
        public double ecpm;
        public Platform platform;

        public Pid(String id) {
            this.id = id;
        }
    }

    /** The network (SSP) a unit belongs to. */
    public static final class Platform {
        public final String name;

        public Platform(String name) {
            this.name = name;
        }
    }

    public final String id;
    public final String type;
    public final Pid pid;
    public final String unitId;
    public final boolean bidding;
    /** The placement id, the unit's network and its configured eCPM (0 when the config gives none). */
    public final String adId;
    public final Platform platform;
    public double ecpm;

    public AdContext(String id, String type, Pid pid, String unitId, boolean bidding) {
        this.id = id;
        this.type = type;
        this.pid = pid;
        this.unitId = unitId;
        this.bidding = bidding;
        this.adId = pid.id;
        this.platform = new Platform(type);
        pid.adId = adId;
        pid.type = type;
        pid.bidding = bidding;
        pid.platform = platform;
    }

    public AdContext(ObjectInputStream in) throws IOException {
        this(in.readUTF(), in.readUTF(), new Pid(in.readUTF()), in.readUTF(), in.readBoolean());
    }

    public void write(ObjectOutputStream out) throws IOException {
        out.writeUTF(id);
        out.writeUTF(type);
        out.writeUTF(pid.id);
        out.writeUTF(unitId);
        out.writeBoolean(bidding);
    }
}
