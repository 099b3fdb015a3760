// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served; R8-renamed): OnCompleteListener.
package app.task;

import app.deviceid.SignInResult;

public interface CancelListener {
    void onComplete(SignInResult task);
}
