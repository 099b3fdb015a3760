// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, the R8-renamed file-storage
// layer its model download uses; no served version has these names): a monitor: its handlers by uri, guarded by its lock.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.HashMap;
import java.util.Map;

public final class kh {
    public final Object b = new Object();
    public final Map<Object, Object> d = new HashMap<>();
}
