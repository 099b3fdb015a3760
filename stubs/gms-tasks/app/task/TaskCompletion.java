// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served; R8-renamed): a listener registered on a task. As a listener holder, source is its lock and target the
// listener; kind picks when it fires (10 complete, 11 failure, 12 success, 0 cancel). As a
// continuation's completion, target is the task it completes.
package app.task;

import app.tasks.DispatchRunnable;

import java.util.concurrent.Executor;

public final class TaskCompletion implements SuccessCallback, FailureCallback, TaskListener {
    public final Object source;
    public Object target;
    private final Executor executor;
    private final int kind;

    public TaskCompletion(Executor executor, Object listener, int kind) {
        this.executor = executor;
        this.source = new Object();
        this.target = listener;
        this.kind = kind;
    }

    /** A cancel listener. */
    public TaskCompletion(Executor executor, TaskListener listener) {
        this(executor, listener, 0);
    }

    /** Hands the completed task to the listener on its executor. */
    void deliver(TaskNode task) {
        if (kind == 10 || (kind == 11 && !task.isSuccessful() && !task.isCanceled())
                || (kind == 12 && task.isSuccessful())) {
            executor.execute(new DispatchRunnable(kind, this, task));
        } else if (kind == 0 && task.isCanceled()) {
            executor.execute(() -> {
                synchronized (source) {
                    if (target != null) {
                        ((TaskListener) target).onCanceled();
                    }
                }
            });
        }
    }

    @Override
    public void onSuccess(Object result) {
        ((TaskNode) target).setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        ((TaskNode) target).setException(e);
    }

    @Override
    public void onCanceled() {
        if (target instanceof TaskNode) {
            ((TaskNode) target).cancel();
        } else if (target instanceof TaskListener) {
            ((TaskListener) target).onCanceled();
        }
    }
}
