// Stand-in for datatransport's EventStore (renamed by R8): the stored events waiting to be sent.
package store;

import transport.TransportContext;

public interface EventStore {
    /** Runs [function] in one store transaction and returns its result. */
    Object inTransaction(StoreFunction function);

    /** The events stored for [context]. */
    Iterable<?> loadBatch(TransportContext context);
}
