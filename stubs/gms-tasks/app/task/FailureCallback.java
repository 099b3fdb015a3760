// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served; R8-renamed): OnFailureListener.
package app.task;

public interface FailureCallback {
    void onFailure(Exception e);
}
