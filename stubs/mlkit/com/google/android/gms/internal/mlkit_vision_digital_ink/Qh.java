// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, the R8-renamed file-storage
// layer its model download uses; no served version has these names): an operation the opener does not support.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.io.IOException;

public class Qh extends IOException {
    public Qh(String message) {
        super(message);
    }
}
