// Stand-in for DispatchQueue.a, the R8-renamed lambda of DispatchQueue.dispatchAndEnqueue
// (lifecycle-common 2.6.2, an internal class): it enqueues the runnable on the queue. enqueue
// is private there, so it is called by reflection.
package androidx.lifecycle;

import java.lang.reflect.Method;

public final class DispatchQueueLambdas {
    private DispatchQueueLambdas() {
    }

    public static void a(Object queue, Runnable runnable) {
        DispatchQueue dispatchQueue = (DispatchQueue) queue;
        try {
            Method enqueue = DispatchQueue.class.getDeclaredMethod("enqueue", Runnable.class);
            enqueue.setAccessible(true);
            enqueue.invoke(dispatchQueue, runnable);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
