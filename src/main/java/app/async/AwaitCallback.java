package app.async;

/** Completes the future with the provider's result or error (kind 1: a future from awaitResult). */
public final class AwaitCallback {
    public final int kind;
    public final Object owner;
    public final LoaderGroup future;

    public AwaitCallback(int kind, Object owner, LoaderGroup future) {
        this.kind = kind;
        this.owner = owner;
        this.future = future;
    }

    public void onResult(Object result) {
        future.complete(result);
    }

    public void onError(Throwable error) {
        future.completeExceptionally(error);
    }
}
