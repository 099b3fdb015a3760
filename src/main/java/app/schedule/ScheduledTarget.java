package app.schedule;

/** Something a DelayedTask calls back with its value when the delay is over. */
public interface ScheduledTarget {
    void onScheduled(int value);
}
