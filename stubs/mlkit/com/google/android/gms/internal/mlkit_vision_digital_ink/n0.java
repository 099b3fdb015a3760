// Stand-in for an R8-merged class in ML Kit's internal package (no served version has it): a
// per-thread state (a flag and a value).
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class n0 {
    public boolean a;
    public Object b;
}
