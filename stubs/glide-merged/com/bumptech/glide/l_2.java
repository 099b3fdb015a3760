// Stand-in for an R8-renamed serial executor (not in the served Glide): runs the tasks handed to
// it one at a time, in order, on another executor; the running thread is held in d, and q() starts
// the next task once one ends (DispatchRunnable type 17).
package com.bumptech.glide;

import app.tasks.DispatchRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class l_2 implements Executor {
    /** The view of the holder role (ProgressAnimatorListener animates it as a ProgressBar). */
    public Object b;
    public final AtomicReference<Thread> d = new AtomicReference<>();
    private final Executor executor;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    public l_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        Runnable next;
        synchronized (queue) {
            queue.add(command);
            if (running) {
                return;
            }
            running = true;
            next = queue.poll();
        }
        executor.execute(new DispatchRunnable(17, next, this));
    }

    /** The running task has ended: starts the next one, if any. */
    public void q() {
        Runnable next;
        synchronized (queue) {
            next = queue.poll();
            if (next == null) {
                running = false;
                return;
            }
        }
        executor.execute(new DispatchRunnable(17, next, this));
    }
}
