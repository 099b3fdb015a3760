/*
 * Read-only row taken from the report_event table: row id, event key, timestamp and extras map,
 * which is null when the row stored no extras.
 */
package app.login;

import java.util.HashMap;
import java.util.Map;

public final class CachedEvent {

    public final long rowId;
    public final String key;
    public final long timestamp;
    public final Map extras;

    public CachedEvent(long rowId, String key, long timestamp, HashMap extras) {
        this.rowId = rowId;
        this.key = key;
        this.timestamp = timestamp;
        this.extras = extras;
    }
}
