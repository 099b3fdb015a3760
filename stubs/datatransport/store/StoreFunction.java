// Stand-in for datatransport's store lambdas (renamed by R8); kind 0 loads the batch of a context.
package store;

import transport.TransportContext;

public final class StoreFunction {
    private final EventStore store;
    private final TransportContext context;
    private final int kind;

    public StoreFunction(EventStore store, TransportContext context, int kind) {
        this.store = store;
        this.context = context;
        this.kind = kind;
    }

    public Object apply() {
        return store.loadBatch(context);
    }
}
