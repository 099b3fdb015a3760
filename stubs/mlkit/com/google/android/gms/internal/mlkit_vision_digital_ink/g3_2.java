// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, R8-renamed Guava futures
// helpers of its model manager; no served version has these names): an asynchronous step that produces a future.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public interface g3_2 {
    G3_2 zza();
}
