// Stand-in for the FunAdSdk ad mediation SDK (not served): an ad unit of the slot config: its id, network
// type, placement id, stats unit and whether it bids. Kept in the SDK's config cache (write/read).
package app.ad.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class AdContext {
    public static final class Pid {
        public final String id;

        public Pid(String id) {
            this.id = id;
        }
    }

    public final String id;
    public final String type;
    public final Pid pid;
    public final String unitId;
    public final boolean bidding;

    public AdContext(String id, String type, Pid pid, String unitId, boolean bidding) {
        this.id = id;
        this.type = type;
        this.pid = pid;
        this.unitId = unitId;
        this.bidding = bidding;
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
