// Stand-in for ML Kit common internals (not served; R8-renamed): a Cleaner entry: a phantom reference whose cleanup runs once its referent is collected.
package app.login2;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class KeyboardDialog extends PhantomReference<Object> {
    public final Set<KeyboardDialog> registry;
    public final Runnable cleanup;

    public KeyboardDialog(Object referent, ReferenceQueue<Object> queue, Set<KeyboardDialog> registry, Runnable cleanup) {
        super(referent, queue);
        this.registry = registry;
        this.cleanup = cleanup;
        registry.add(this);
    }
}
