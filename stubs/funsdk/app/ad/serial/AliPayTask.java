// Stand-in for the FunAdSdk ad mediation SDK (not served): a bidding slot of the config (its id and groups
// of ad units). Kept in the SDK's config cache (write/read, units by id).
package app.ad.serial;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.model.AdContext;

public final class AliPayTask {
    public final int version;
    public final String id;
    public final List<AliSignLifecycleCallbacks> groups;

    public AliPayTask(int version, ObjectInputStream in, Map<String, AdContext> ads) throws IOException {
        this.version = version;
        id = in.readUTF();
        int groupCount = in.readInt();
        groups = new ArrayList<>(groupCount);
        for (int g = 0; g < groupCount; g++) {
            int itemCount = in.readInt();
            List<BidItem> items = new ArrayList<>(itemCount);
            for (int i = 0; i < itemCount; i++) {
                AdContext ad = ads.get(in.readUTF());
                if (ad != null) {
                    items.add(new BidItem(ad));
                }
            }
            groups.add(new AliSignLifecycleCallbacks(items));
        }
    }

    public void write(ObjectOutputStream out) throws IOException {
        out.writeUTF(id);
        out.writeInt(groups.size());
        for (AliSignLifecycleCallbacks group : groups) {
            out.writeInt(group.items.size());
            for (BidItem item : group.items) {
                out.writeUTF(item.context.id);
            }
        }
    }
}
