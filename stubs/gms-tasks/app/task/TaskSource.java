// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served; R8-renamed): SuccessContinuation.
package app.task;

public interface TaskSource {
    TaskNode then(Object result) throws Exception;
}
