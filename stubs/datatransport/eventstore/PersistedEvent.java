// Stand-in for datatransport's PersistedEvent (renamed by R8): a stored event with its row id.
package eventstore;

import runtime.KeyboardDialog;
import runtime.TransportEvent;

public final class PersistedEvent {
    public final long id;
    public final KeyboardDialog destination;
    public final TransportEvent event;

    public PersistedEvent(long id, KeyboardDialog destination, TransportEvent event) {
        this.id = id;
        this.destination = destination;
        this.event = event;
    }
}
