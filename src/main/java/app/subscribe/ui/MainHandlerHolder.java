/*
 * Holds one static Handler on the main Looper, created when this class is first loaded.
 */
package app.subscribe.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * 定义一个在主线程执行的抽象类
 */
public abstract class MainHandlerHolder {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

}
