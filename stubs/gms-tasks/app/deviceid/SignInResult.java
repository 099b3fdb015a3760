// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served; R8-renamed): Task, a result that completes once.
package app.deviceid;

public abstract class SignInResult {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The result; throws ExecutionFailure when the task failed. */
    public abstract Object getResult();

    public abstract Exception getException();
}
