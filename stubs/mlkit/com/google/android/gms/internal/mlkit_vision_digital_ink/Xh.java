// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, the R8-renamed file-storage
// layer its model download uses; no served version has these names): a read-only handle on a uri of a backend.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import android.net.Uri;

public final class Xh {
    public final zh a;
    public final Uri b;

    public Xh(zh backend, Uri uri) {
        this.a = backend;
        this.b = uri;
    }
}
