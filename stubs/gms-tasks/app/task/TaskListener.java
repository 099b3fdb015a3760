// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served; R8-renamed): OnCanceledListener.
package app.task;

public interface TaskListener {
    void onCanceled();
}
