// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, the R8-renamed file-storage
// layer its model download uses; no served version has these names): a monitor's handler of one uri's stream.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public class Yh {
}
