/*
 * Supplies a per-thread object whose kind is fixed by type when the cache is built; ThreadLocal
 * calls initialValue once per thread, on that thread's first get.
 */
package app.subscribe.ui;

import android.graphics.Path;
import android.graphics.PathMeasure;

import com.google.android.gms.internal.mlkit_vision_digital_ink.Id;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ca;
import com.google.android.gms.internal.mlkit_vision_digital_ink.m0_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.n0;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.WeakHashMap;

public final class ThreadLocalCache extends ThreadLocal {
    // 决定 initialValue 为每个线程创建的对象类型
    public final int type;

    public ThreadLocalCache(int type) {
        this.type = type;
    }

    @Override
    public final Object initialValue() {
        switch (this.type) {
            case 0:
                // Type 0 gives the pattern map that DateFormatUtils fills with SimpleDateFormat
                // instances.
                return new HashMap();
            case 1:
                return new PathMeasure();
            case 2:
                return new Path();
            case 3:
                return new Path();
            case 4:
                return new float[4];
            case 5:
                return 0L;
            case 6:
                // The new state is stored under the current thread in the static m0_2.b map. The
                // lock is needed because WeakHashMap is not synchronized, and its weak keys let an
                // entry go once its thread is collected.
                ca.A0(Thread.currentThread());
                n0 state = new n0();
                state.a = false;
                state.b = null;
                Thread currentThread = Thread.currentThread();
                WeakHashMap weakHashMap = m0_2.b;
                synchronized (weakHashMap) {
                    weakHashMap.put(currentThread, state);
                }
                return state;
            case 7:
                Random random = new SecureRandom();
                // One value is drawn and discarded, so that seeding happens here rather than on
                // the first real use.
                random.nextLong();
                return random;
            case 8:
                // Uses an HTTP-style GMT date pattern in US English. The format is non-lenient, so
                // an out-of-range field throws instead of rolling over.
                DateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(Id.c);
                return simpleDateFormat;
            default:
                // Any type above 8, or below 0, gets a fresh 1024-char buffer.
                return new char[1024];
        }
    }
}
