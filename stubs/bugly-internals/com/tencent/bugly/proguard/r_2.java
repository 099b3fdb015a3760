// Stand-in for Bugly's user-info manager (com.tencent.bugly.proguard.r in the served AAR, whose
// static accessor a(r, UserInfoBean, boolean) is package-private there): hands the call on to the
// served class.
package com.tencent.bugly.proguard;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

import java.lang.reflect.Method;

public final class r_2 {
    public final r manager;

    public r_2(r manager) {
        this.manager = manager;
    }

    /** Saves [bean] through the served manager (replace when [replace]). */
    public static void a(r_2 holder, UserInfoBean bean, boolean replace) {
        try {
            Method method = r.class.getDeclaredMethod("a", r.class, UserInfoBean.class, boolean.class);
            method.setAccessible(true);
            method.invoke(null, holder.manager, bean, replace);
        } catch (ReflectiveOperationException e) {
            al.a(e);
        }
    }
}
