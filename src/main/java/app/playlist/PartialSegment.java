package app.playlist;

/**
 * A part of a media segment (low-latency HLS) of a {@link MediaPlaylist}.
 */
public final class PartialSegment extends SegmentBase {

        public PartialSegment(long relativeStartTimeUs, long durationUs) {
                super(relativeStartTimeUs, durationUs);
        }

}
