// Stand-in for datatransport's TransportContext (renamed by R8): the backend and priority a batch
// of events is sent to.
package transport;

public final class TransportContext {
}
