// Stand-in for the FunAdSdk ad mediation SDK (not served): the SDK's report config, its event filters,
// kept in the SDK's config cache (AppUtils.serializeToBase64 / deserializeObject).
package app.ad.serial;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AdItem extends BaseState {
    public final Set<EventFilter> filters;

    public AdItem(int version, Set<EventFilter> filters) {
        super(version, 0);
        this.filters = filters;
    }

    /** Reads what write wrote: the filter count, then each filter's event and its conditions. */
    public AdItem(int version, ObjectInputStream in) throws IOException {
        super(version, 0);
        int count = in.readInt();
        filters = new HashSet<>(count);
        try {
            for (int i = 0; i < count; i++) {
                String event = in.readUTF();
                int conditionCount = in.readInt();
                Map<String, Set<Object>> conditions = new HashMap<>(conditionCount);
                for (int c = 0; c < conditionCount; c++) {
                    String key = in.readUTF();
                    int valueCount = in.readInt();
                    Set<Object> values = new HashSet<>(valueCount);
                    for (int v = 0; v < valueCount; v++) {
                        values.add(in.readObject());
                    }
                    conditions.put(key, values);
                }
                filters.add(new EventFilter(event, conditions));
            }
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void write(ObjectOutputStream out) throws IOException {
        out.writeInt(filters.size());
        for (EventFilter filter : filters) {
            out.writeUTF(filter.event);
            out.writeInt(filter.conditions.size());
            for (Map.Entry<String, Set<Object>> entry : filter.conditions.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeInt(entry.getValue().size());
                for (Object value : entry.getValue()) {
                    out.writeObject(value);
                }
            }
        }
    }
}
