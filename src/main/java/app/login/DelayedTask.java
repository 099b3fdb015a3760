/*
 * Runnable that dispatches on type: 0 calls loadWithRetry on a RetryableLoader with value as the
 * retry count, 1 calls onScheduled on a ScheduledTarget with value, and any other type treats the
 * target as a u_2.
 */
package app.login;

import app.schedule.ScheduledTarget;

import com.tencent.bugly.proguard.u_2;

public final class DelayedTask implements Runnable {
    public final int type;
    public final Object target;
    public final int value;

    /**
     * Argument order is (value, type, target), which differs from the field order;
     * RetryableLoader.retry passes (retryCount, 0, this).
     */
    public DelayedTask(int value, int type, Object target) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((RetryableLoader) target).loadWithRetry(value);
                break;
            case 1:
                ((ScheduledTarget) target).onScheduled(value);
                break;
            default:
                u_2 uManager = (u_2) target;
                boolean bool = u_2.b(uManager, value);
                // Writes the negated boolean and uses commit, so the write finishes before run
                // returns.
                u_2.c(uManager).edit().putBoolean(value + "_" + u_2.a(uManager), !bool).commit();
                break;
        }
    }
}
