// Stand-in for the package-private static accessors of Bugly's served classes (ag, ai, aq, ay in
// the served AAR): hands each call on to the served member (by reflection where the served member
// is a synthetic accessor, which javac does not let source call).
package com.tencent.bugly.proguard;

import android.content.Context;
import android.content.IntentFilter;

import java.lang.reflect.Method;
import java.util.List;

public final class BuglyAccess {
    private BuglyAccess() {
    }

    /** ag.c: uploads the given records. */
    @SuppressWarnings("unchecked")
    public static void agC(List list) {
        ag.c(list);
    }

    /** ai.a(ai): the upload manager's lock. */
    public static Object aiLock(ai manager) {
        return call(ai.class, "a", new Class[]{ai.class}, manager);
    }

    /** ai.b(ai): releases one running upload. */
    public static int aiRelease(ai manager) {
        return (Integer) call(ai.class, "b", new Class[]{ai.class}, manager);
    }

    /** aq.b(): the receiver instance. */
    public static aq aqInstance() {
        return (aq) call(aq.class, "b", new Class[0]);
    }

    /** aq.a(aq): the receiver's intent filter. */
    public static IntentFilter aqFilter(aq receiver) {
        return (IntentFilter) call(aq.class, "a", new Class[]{aq.class}, receiver);
    }

    /** aq.b(aq): the receiver's context. */
    public static Context aqContext(aq receiver) {
        return (Context) call(aq.class, "b", new Class[]{aq.class}, receiver);
    }

    /** ay.a(long, String): handles one ANR trace dumped at the given time. */
    public static void ayHandle(ay manager, long time, String path) {
        manager.a(time, path);
    }

    /** Calls the served static member; a failure is logged through Bugly and gives null. */
    static Object call(Class<?> owner, String name, Class<?>[] types, Object... args) {
        try {
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            al.a(e);
            return null;
        }
    }
}
