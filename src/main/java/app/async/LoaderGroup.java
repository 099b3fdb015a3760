package app.async;

import java.util.concurrent.CompletableFuture;

/** The future of a provider's result; cancelling it leaves the provider as it is. */
public final class LoaderGroup extends CompletableFuture<Object> {
    public final AdManagerBase provider;

    public LoaderGroup(AdManagerBase provider) {
        this.provider = provider;
    }
}
