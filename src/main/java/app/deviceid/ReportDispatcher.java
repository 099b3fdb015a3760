package app.deviceid;

import app.login.EventTracker;
import app.login.ReportTask;

/** Uploads of the report SDK's cached events: one at a time (pending), started by flush. */
public final class ReportDispatcher {
    /** True while an upload is under way. */
    public static volatile boolean pending;

    private ReportDispatcher() {
    }

    /** Uploads every cached event on the SDK's executor. */
    public static void flush() {
        EventTracker.executor.execute(new ReportTask(0));
    }
}
