package app.async;

/** Turns a provider's callback into a future of its result. */
public interface AdItem {
    Object awaitResult(AdManagerBase provider);
}
