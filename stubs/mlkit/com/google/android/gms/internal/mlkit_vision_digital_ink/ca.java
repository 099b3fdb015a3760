// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, the R8-renamed file-storage
// layer its model download uses; no served version has these names): list, argument and future helpers.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ca {
    private ca() {
    }

    /** Null check of a required argument. */
    public static void A0(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** A future already done with the value. */
    public static G3_2 G1(Object value) {
        return new G3_2(value);
    }

    /** The value of a done future (here a Boolean: whether its entry is kept). */
    public static Object e2(Future<?> future) throws ExecutionException, InterruptedException {
        return future.get();
    }

    /** The input future's value put through the function, run on the executor. */
    public static G3_2 c2(G3_2 input, Object function, m3_2 executor) {
        Object[] out = new Object[1];
        executor.execute(() -> out[0] = ((k0_2) function).apply(input.get()));
        return new G3_2(out[0]);
    }

    /** The last element of the list, or null when it is empty. */
    public static Object v(List<?> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
