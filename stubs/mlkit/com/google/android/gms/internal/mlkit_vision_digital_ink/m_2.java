// Stand-in for an ML Kit internal class (mlkit_vision_digital_ink, R8-renamed Guava futures
// helpers of its model manager; no served version has these names): a manifest: its entries in b.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.ArrayList;
import java.util.List;

public class m_2 {
    public final List<j_2> b = new ArrayList<>();
}
