// Stand-in for the FunAdSdk ad mediation SDK (not served): a bidding slot of the config (its id and groups
// of ad units). Kept in the SDK's config cache (write/read, units by id).
package app.ad.serial;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.ad.model.AdContext;

public final class AliPayTask {
    public final int version;
    public final String id;
    /** The same id, under the name the config cache's reconcile reads. */
    public final String slotId;
    public final List<AliSignLifecycleCallbacks> groups;

    public AliPayTask(int version, ObjectInputStream in, Map<String, AdContext> ads) throws IOException {
        this.version = version;
        id = in.readUTF();
        slotId = id;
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

    /** The unit ids of each group, in order: two slots with the same id and ids are the same slot. */
    private List<List<String>> unitIds() {
        List<List<String>> ids = new ArrayList<>();
        for (AliSignLifecycleCallbacks group : groups) {
            List<String> groupIds = new ArrayList<>();
            for (BidItem item : group.items) {
                groupIds.add(item.context.id);
            }
            ids.add(groupIds);
        }
        return ids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AliPayTask)) return false;
        AliPayTask other = (AliPayTask) o;
        return id.equals(other.id) && unitIds().equals(other.unitIds());
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, unitIds());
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
