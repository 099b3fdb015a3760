// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served; R8-renamed): TaskExecutors.
package app.task;

import app.executor.CallbackExecutor;

public final class TaskExecutors {
    public static final CallbackExecutor defaultExecutor = new CallbackExecutor();

    private TaskExecutors() {
    }
}
