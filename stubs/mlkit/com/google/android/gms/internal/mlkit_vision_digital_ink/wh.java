// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, the R8-renamed file-storage
// layer its model download uses; no served version has these names): an output stream wrapped for its monitors' handlers.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.io.FilterOutputStream;
import java.io.OutputStream;
import java.util.List;

public final class wh extends FilterOutputStream {
    public final List<Yh> handlers;

    public wh(Object stream, List<Yh> handlers) {
        super((OutputStream) stream);
        this.handlers = handlers;
    }
}
