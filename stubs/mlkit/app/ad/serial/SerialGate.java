// Stand-in for ML Kit common internals (not served; R8-renamed): ModelResource, a model loaded while it has users; the last release unloads it.
package app.ad.serial;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SerialGate {
    public final Object refCount = new AtomicInteger();
    public final Object active = new AtomicBoolean();

    /** Unloads the model. */
    public abstract void release();
}
