// Stand-in for datatransport's EventInternal (renamed by R8): one event as the store keeps it.
package runtime;

import java.util.Map;

/**
 * Compares by identity, lacking the AutoValue class's value-based equals and hashCode.
 */
public final class TransportEvent {
    public final String transportName;
    public final Integer code;
    public final EventPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    public TransportEvent(String transportName, Integer code, EventPayload payload, long eventMillis, long uptimeMillis,
                          Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
    }
}
