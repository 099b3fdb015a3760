// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served; R8-renamed): RuntimeExecutionException, thrown by getResult of a failed task.
package app.task;

public class ExecutionFailure extends RuntimeException {
    public ExecutionFailure(Throwable cause) {
        super(cause);
    }
}
