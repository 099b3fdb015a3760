// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, R8-renamed Guava futures
// helpers of its model manager; no served version has these names): adapts a function for a future transform.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class k0_2 {
    private final l_2 function;

    private k0_2(l_2 function) {
        this.function = function;
    }

    public static k0_2 c(l_2 function) {
        return new k0_2(function);
    }

    public Object apply(Object input) {
        return function.apply(input);
    }
}
