// Stand-in for the FunAdSdk ad mediation SDK (not served): a waterfall slot of the config (its id, type and
// ad units in load order). Kept in the SDK's config cache (write/read, units by id).
package app.ad.serial;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.ad.model.AdContext;

public final class SerialSlot {
    public final int version;
    public final String slotId;
    public final String slotType;
    public final List<AdContext> ads;
    /** The slot's layers in load order; the cached config keeps none, so a slot loads as "no fill". */
    public final List<LoaderGroup> groups = new ArrayList<>();
    /** Whether loading may skip layers below the highest one that filled before. */
    public boolean layerStrategyEnabled;

    public SerialSlot(int version, ObjectInputStream in, Map<String, AdContext> adMap) throws IOException {
        this.version = version;
        slotId = in.readUTF();
        slotType = in.readUTF();
        int count = in.readInt();
        ads = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            AdContext ad = adMap.get(in.readUTF());
            if (ad != null) {
                ads.add(ad);
            }
        }
    }

    /** Two slots with the same id, type and unit ids are the same slot. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SerialSlot)) return false;
        SerialSlot other = (SerialSlot) o;
        return slotId.equals(other.slotId) && slotType.equals(other.slotType) && unitIds().equals(other.unitIds());
    }

    @Override
    public int hashCode() {
        return Objects.hash(slotId, slotType, unitIds());
    }

    private List<String> unitIds() {
        List<String> ids = new ArrayList<>();
        for (AdContext ad : ads) {
            ids.add(ad.id);
        }
        return ids;
    }

    public void write(ObjectOutputStream out) throws IOException {
        out.writeUTF(slotId);
        out.writeUTF(slotType);
        out.writeInt(ads.size());
        for (AdContext ad : ads) {
            out.writeUTF(ad.id);
        }
    }
}
