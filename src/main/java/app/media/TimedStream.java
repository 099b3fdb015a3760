package app.media;

/** A loading stream that is advanced in time: times are in microseconds, Long.MIN_VALUE when none is pending. */
public interface TimedStream {
    boolean advanceTo(long timeUs);

    void seekTo(long timeUs);

    boolean hasPending();

    long getEarliestTime();

    long getEarliestDeadline();
}
