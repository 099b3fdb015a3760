package app.playlist;

/**
 * A media segment or part of a {@link MediaPlaylist}: its start relative to the playlist start and
 * its length, in microseconds.
 */
public abstract class SegmentBase {

        public final long relativeStartTimeUs;
        public final long durationUs;

        public SegmentBase(long relativeStartTimeUs, long durationUs) {
                this.relativeStartTimeUs = relativeStartTimeUs;
                this.durationUs = durationUs;
        }

}
