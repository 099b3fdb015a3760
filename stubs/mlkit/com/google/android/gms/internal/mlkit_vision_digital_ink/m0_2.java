// Stand-in for an R8-merged class in ML Kit's internal package (no served version has it): the
// shared weak map of per-thread states, keyed by thread.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.WeakHashMap;

public final class m0_2 {
    public static final WeakHashMap b = new WeakHashMap();
}
