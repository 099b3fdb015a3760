package app.playlist;

/**
 * A whole media segment of a {@link MediaPlaylist}.
 */
public final class SegmentPart extends SegmentBase {

        public SegmentPart(long relativeStartTimeUs, long durationUs) {
                super(relativeStartTimeUs, durationUs);
        }

}
