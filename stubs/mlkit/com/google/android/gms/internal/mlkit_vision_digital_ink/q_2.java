// Stand-in for ML Kit common internals (not served; R8-renamed): a Continuation from one task to the next.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import app.deviceid.SignInResult;
import app.task.TaskNode;

public interface q_2 {
    TaskNode a(SignInResult task) throws Exception;
}
