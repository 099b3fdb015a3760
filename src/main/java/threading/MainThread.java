/*
 * Holds a Handler on the main Looper and posts work to it.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * 定义一个在主线程执行的抽象类
 */
public abstract class MainThread {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler handler() {
        return mainHandler;
    }

    public static void post(Runnable runnable) {
        // The runnable is always queued, so even when called on the main thread it runs later
        // rather than inline.
        mainHandler.post(() -> runnable.run());
    }
}
