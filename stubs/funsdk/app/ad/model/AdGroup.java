// Stand-in for the FunAdSdk ad mediation SDK (not served): one network (SSP) of the slot config: its type,
// app id and ad units. Kept in the SDK's config cache (write/read).
package app.ad.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class AdGroup {
    public final int version;
    public final String type;
    public final String appId;
    public final List<AdContext> ads;

    public AdGroup(int version, ObjectInputStream in) throws IOException {
        this.version = version;
        type = in.readUTF();
        appId = in.readUTF();
        int count = in.readInt();
        ads = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            ads.add(new AdContext(in));
        }
    }

    public void write(ObjectOutputStream out) throws IOException {
        out.writeUTF(type);
        out.writeUTF(appId);
        out.writeInt(ads.size());
        for (AdContext ad : ads) {
            ad.write(out);
        }
    }
}
