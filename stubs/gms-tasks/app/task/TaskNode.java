// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served; R8-renamed): the Task implementation: completes once, then hands itself to each queued listener.
package app.task;

import app.deviceid.SignInResult;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Completes once, through setResult, setException or cancel, then hands itself to each queued
 * listener. A listener added after completion is delivered at once. A second setResult or
 * setException throws IllegalStateException, while cancel on a completed task returns false.
 */
public class TaskNode extends SignInResult {
    public final ListenerQueue listenerQueue = new ListenerQueue();
    private final Object lock = new Object();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    /** The listeners waiting for completion. */
    public static final class ListenerQueue {
        private final ArrayDeque<TaskCompletion> queue = new ArrayDeque<>();

        public synchronized void enqueue(TaskCompletion completion) {
            queue.add(completion);
        }

        void flush(TaskNode task) {
            while (true) {
                TaskCompletion next;
                synchronized (this) {
                    next = queue.poll();
                }
                if (next == null) {
                    return;
                }
                next.deliver(task);
            }
        }
    }

    public TaskNode addSuccessListener(Executor executor, SuccessCallback listener) {
        listenerQueue.enqueue(new TaskCompletion(executor, listener, 12));
        notifyListeners();
        return this;
    }

    public TaskNode addFailureListener(Executor executor, FailureCallback listener) {
        listenerQueue.enqueue(new TaskCompletion(executor, listener, 11));
        notifyListeners();
        return this;
    }

    public void notifyListeners() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    public void setResult(Object value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        notifyListeners();
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        notifyListeners();
    }

    public boolean cancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        notifyListeners();
        return true;
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new java.util.concurrent.CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new ExecutionFailure(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }
}
