// Stand-in for Glide's GlideExecutor.DefaultThreadFactory (private in the served Glide): whether
// its threads forbid network access, and its uncaught-throwable strategy (an OaidProvider mode).
package app.glide;

public final class RequestTask {
    public final boolean preventNetworkOperations;
    public final Object errorStrategy;

    public RequestTask(boolean preventNetworkOperations, Object errorStrategy) {
        this.preventNetworkOperations = preventNetworkOperations;
        this.errorStrategy = errorStrategy;
    }
}
