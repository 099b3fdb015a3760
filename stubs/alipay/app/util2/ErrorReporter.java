// Stand-in for the Alipay SDK's error reporter, R8-repackaged as app.util2.ErrorReporter (not
// served): the error is printed to the log and sent nowhere.
package app.util2;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Log.w("ErrorReporter", error);
    }

    /** An error of one request, under its category and code; logged only, like the one above. */
    public static void report(bizcontext.AuthRequest request, String category, String code, Throwable error) {
        Log.w("ErrorReporter", category + "," + code, error);
    }
}
