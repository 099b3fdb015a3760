// Stand-in for datatransport's EventInternal.Builder (renamed by R8).
package event;

import java.util.Map;
import runtime.EventPayload;
import runtime.TransportEvent;

/**
 * Fields are set directly here, so a null shows up only in build, not in setters as in
 * datatransport.
 */
public final class EventBuilder {
    public String transportName;
    public Integer code;
    public EventPayload payload;
    public Long eventMillis;
    public Long uptimeMillis;
    public Map<String, String> metadata;

    public TransportEvent build() {
        String missing = "";
        if (transportName == null) missing += " transportName";
        if (payload == null) missing += " encodedPayload";
        if (eventMillis == null) missing += " eventMillis";
        if (uptimeMillis == null) missing += " uptimeMillis";
        if (metadata == null) missing += " autoMetadata";
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new TransportEvent(transportName, code, payload, eventMillis, uptimeMillis, metadata);
    }
}
