// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, the R8-renamed file-storage
// layer its model download uses; no served version has these names): the request an opener gets: backends, transforms, monitors and uris.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import android.net.Uri;
import android.util.Pair;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public final class xh {
    /** The storage a request writes to: an append stream, or a file descriptor with its closer. */
    public interface Backend {
        OutputStream f(Uri uri) throws IOException;

        Pair<Object, Object> b(Uri uri) throws IOException;
    }

    public final zh a;
    public final Backend b;
    public final List<Object> c;
    public final List<Object> d;
    public final Uri e;
    public final Uri f;

    public xh(zh a, Backend b, List<Object> c, List<Object> d, Uri e, Uri f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
