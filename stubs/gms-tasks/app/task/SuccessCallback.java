// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served; R8-renamed): OnSuccessListener.
package app.task;

public interface SuccessCallback {
    void onSuccess(Object result);
}
