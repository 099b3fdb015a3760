// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, R8-renamed Guava futures
// helpers of its model manager; no served version has these names): the executor that runs a task at once on the calling thread.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.concurrent.Executor;

public enum m3_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
