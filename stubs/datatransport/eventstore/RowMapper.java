// Stand-in for datatransport's SQLiteEventStore row readers (renamed by R8): reads the transport_contexts
// rows of a cursor (_id, backend_name, priority, extras) into destinations.
package eventstore;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import call.AdItem;
import priority.PriorityCodes;
import runtime.BackendContext;
import transport.Priority;

public final class RowMapper {
    public static final AdItem mapper = input -> {
        Cursor cursor = (Cursor) input;
        List<BackendContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            contexts.add(new BackendContext(cursor.getString(1), extras == null ? null : Base64.decode(extras, 0), priorityOf(cursor.getInt(2))));
        }
        return contexts;
    };

    private RowMapper() {
    }

    private static Priority priorityOf(int code) {
        for (Priority priority : Priority.values()) {
            if (PriorityCodes.toInt(priority) == code) {
                return priority;
            }
        }
        return Priority.DEFAULT;
    }
}
