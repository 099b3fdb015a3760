package app.deviceid;

/**
 * Listener of a countdown: setDelay with the full time when it starts, scheduleAt on each tick with
 * the milliseconds left, start when it is over.
 */
public abstract class ScheduleBase {
    public abstract void scheduleAt(long remainingMs);

    public abstract void setDelay(long remainingMs);

    public abstract void start();
}
