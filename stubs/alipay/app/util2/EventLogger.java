// Stand-in for the Alipay SDK's statistic event logger, R8-repackaged as app.util2.EventLogger
// (not served): exception events are kept in memory and sent nowhere.
package app.util2;

import java.util.ArrayList;
import java.util.List;

public final class EventLogger {
    /** The logged events: type, name and the exception's class and message. */
    public static final List<String> events = new ArrayList<>();

    private EventLogger() {
    }

    public static synchronized void logException(Object bizContext, String type, String name, Throwable error) {
        events.add(type + "," + name + "," + error);
    }
}
