// Stand-in for kotlinx.coroutines' LimitedDispatcher (its queue, worker count and dispatcher are
// private in the served library): a dispatcher running at most `parallelism` tasks at once on
// another dispatcher; each worker is a DispatchRunnable of type 27.
package app.scheduling;

import app.tasks.DispatchRunnable;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchedTask extends CoroutineDispatcher {
    public static final AtomicIntegerFieldUpdater<DispatchedTask> runningWorkers =
            AtomicIntegerFieldUpdater.newUpdater(DispatchedTask.class, "workers");

    public final CoroutineDispatcher dispatcher;
    private final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private final Object workerAllocationLock = new Object();
    private volatile int workers;

    public DispatchedTask(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        if (runningWorkers.get(this) >= parallelism) {
            return;
        }
        synchronized (workerAllocationLock) {
            if (runningWorkers.get(this) >= parallelism) {
                return;
            }
            runningWorkers.incrementAndGet(this);
        }
        Runnable task = nextTask();
        if (task != null) {
            dispatcher.dispatch(this, new DispatchRunnable(27, this, task));
        }
    }

    /** The next queued task, or null after giving up this worker's slot when none is left. */
    public Runnable nextTask() {
        while (true) {
            Runnable next = queue.poll();
            if (next != null) {
                return next;
            }
            synchronized (workerAllocationLock) {
                runningWorkers.decrementAndGet(this);
                if (queue.isEmpty()) {
                    return null;
                }
                runningWorkers.incrementAndGet(this);
            }
        }
    }
}
