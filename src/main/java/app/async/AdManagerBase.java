package app.async;

/** Gives its result, once known, to each subscribed callback. */
public interface AdManagerBase {
    void subscribe(AwaitCallback callback);
}
