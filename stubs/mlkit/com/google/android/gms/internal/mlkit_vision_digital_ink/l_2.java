// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, R8-renamed Guava futures
// helpers of its model manager; no served version has these names): a function over a builder; kind 0 adds its entry.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class l_2 {
    private final j_2 entry;
    private final int kind;

    public l_2(j_2 entry, int kind) {
        this.entry = entry;
        this.kind = kind;
    }

    public Object apply(Object input) {
        if (kind == 0) return ((Mb) input).add(entry);
        throw new UnsupportedOperationException("kind " + kind);
    }
}
