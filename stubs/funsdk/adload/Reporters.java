// Stand-in for the FunAdSdk ad mediation SDK (not served): the SDK's default event reporter. Like
// its ReportCenter it sends nothing; each event is built and written to the log.
package adload;

import android.util.Log;
import report.EventReporter;

public final class Reporters {
    private static final EventReporter DEFAULT = (key, body) -> {
        try {
            Log.d("FunAdReport", key + " " + body.build());
        } catch (Exception e) {
            Log.w("FunAdReport", key, e);
        }
    };

    private Reporters() {
    }

    public static EventReporter getDefault() {
        return DEFAULT;
    }
}
