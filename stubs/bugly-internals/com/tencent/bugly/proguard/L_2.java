// Stand-in for Bugly's ANR trace-file watcher (R8-renamed in the served AAR): the ANR manager it
// reports a new trace file to.
package com.tencent.bugly.proguard;

public final class L_2 {
    public final ay b;

    public L_2(ay b) {
        this.b = b;
    }
}
