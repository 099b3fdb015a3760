// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, R8-renamed Guava futures
// helpers of its model manager; no served version has these names): the builder the kept entries are folded into.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.ArrayList;
import java.util.List;

public class Mb {
    public final List<j_2> entries = new ArrayList<>();

    public Mb add(j_2 entry) {
        entries.add(entry);
        return this;
    }
}
