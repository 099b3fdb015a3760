/*
 * Static logging helpers that all end in log(priority, error, msg, args), which formats the
 * message and writes it under the tag AdLog with Log.println. The other names are aliases at four
 * levels: log, debug and d at DEBUG; info and i at INFO; warn, w and logWarning at WARN; error and
 * logError at ERROR.
 */
package app.keyboard;

import android.util.Log;

import java.util.Locale;

/** Log lines of the ad module; messages with arguments are String.format patterns. */
public final class AdLog {
    private static final String TAG = "AdLog";

    private AdLog() {
    }

    private static String format(String msg, Object... args) {
        if (msg == null) return "";
        // Without arguments the message is logged as is, so a literal % in it needs no escaping.
        if (args == null || args.length == 0) return msg;
        try {
            return String.format(Locale.ROOT, msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }

    /** Logs the calling method's name, for callbacks that have nothing else to tell. */
    public static void trace() {
        // Index 0 of a fresh Throwable's stack is trace itself, so index 1 is its direct caller;
        // when called through logCallback, the name logged is logCallback.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            StackTraceElement caller = stack[1];
            Log.v(TAG, caller.getClassName() + "." + caller.getMethodName());
        }
    }

    public static void logCallback() {
        trace();
    }

    public static void log(int priority, Throwable error, String msg, Object... args) {
        String text = format(msg, args);
        if (error != null) text = text + '\n' + Log.getStackTraceString(error);
        Log.println(priority, TAG, text);
    }

    public static void log(String msg, Object... args) {
        log(Log.DEBUG, null, msg, args);
    }

    public static void debug(String msg, Object... args) {
        log(Log.DEBUG, null, msg, args);
    }

    public static void d(String msg, Object... args) {
        log(Log.DEBUG, null, msg, args);
    }

    public static void info(String msg, Object... args) {
        log(Log.INFO, null, msg, args);
    }

    public static void i(String msg, Object... args) {
        log(Log.INFO, null, msg, args);
    }

    public static void warn(String msg, Object... args) {
        log(Log.WARN, null, msg, args);
    }

    public static void w(String msg, Object... args) {
        log(Log.WARN, null, msg, args);
    }

    public static void logWarning(String msg, Object... args) {
        log(Log.WARN, null, msg, args);
    }

    public static void error(String msg, Object... args) {
        log(Log.ERROR, null, msg, args);
    }

    public static void logError(String msg, Object... args) {
        log(Log.ERROR, null, msg, args);
    }

    public static void logError(Throwable error) {
        // A null error logs an empty line at ERROR, because format turns a null msg into "" and no
        // stack trace is added.
        log(Log.ERROR, error, error == null ? null : error.getMessage());
    }

    public static void e(Throwable error) {
        logError(error);
    }

    public static void logException(Throwable error) {
        logError(error);
    }

    public static void logParseError() {
        log(Log.ERROR, null, "parse error");
    }
}
