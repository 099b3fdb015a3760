// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, R8-renamed Guava futures
// helpers of its model manager; no served version has these names): one entry (a model file) of a manifest.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public class j_2 {
}
