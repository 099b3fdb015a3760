// Stand-in for Bugly's initialiser (com.tencent.bugly.proguard.s in the served AAR, whose static
// b(Context, BuglyStrategy) is a synthetic accessor there): hands the call on to the served class.
package com.tencent.bugly.proguard;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;

public final class s_2 {
    private s_2() {
    }

    public static void b(Context context, BuglyStrategy strategy) {
        BuglyAccess.call(s.class, "b", new Class[]{Context.class, BuglyStrategy.class}, context, strategy);
    }
}
