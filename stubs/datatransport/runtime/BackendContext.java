// Stand-in for datatransport's AutoValue_TransportContext (renamed by R8): the backend's name, its
// extras and the priority events are sent with.
package runtime;

import transport.Priority;

public final class BackendContext extends KeyboardDialog {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public BackendContext(String backendName, byte[] extras, Priority priority) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
