// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, the R8-renamed file-storage
// layer its model download uses; no served version has these names): a malformed uri.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.io.IOException;

public class Ph extends IOException {
    public Ph(String message) {
        super(message);
    }

    public Ph(Throwable cause) {
        super(cause);
    }
}
