// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served; R8-renamed): TaskCompletionSource.
package app.task;

public final class TaskCompleter {
    public final TaskNode task = new TaskNode();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
