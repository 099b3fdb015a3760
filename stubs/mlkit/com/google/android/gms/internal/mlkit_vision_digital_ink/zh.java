// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, the R8-renamed file-storage
// layer its model download uses; no served version has these names): a file backend: children, kind and size of a uri.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import android.net.Uri;

import java.io.IOException;
import java.util.Collection;

public interface zh {
    /** The children of a directory. */
    Collection<Uri> b(Uri uri) throws IOException;

    /** Whether the uri is a directory. */
    boolean g(Uri uri) throws IOException;

    /** Whether the uri is a file. */
    boolean f(Uri uri) throws IOException;

    /** The size of a file in bytes. */
    long a(Uri uri) throws IOException;
}
