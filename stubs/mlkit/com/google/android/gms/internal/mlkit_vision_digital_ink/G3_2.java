// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, R8-renamed Guava futures
// helpers of its model manager; no served version has these names): a future that is already done with its value.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class G3_2 implements Future<Object> {
    private final Object value;

    public G3_2(Object value) {
        this.value = value;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return value;
    }
}
