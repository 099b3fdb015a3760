/*
 * Models a media playlist: its segment and partial-segment lists, sequence numbers, target
 * durations, flags and DRM data, copied into Guava immutable collections. The constructor derives
 * durationUs from the last segment, endTimeUs from the start offset, and hasStartOffset from the
 * offset's sign. copy ignores the stream keys and returns this same instance.
 */
package app.playlist;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

import java.util.List;
import java.util.Map;

/**
 * Represents a media playlist.
 */
public final class MediaPlaylist extends Playlist {
        public final ImmutableMap drmInitData;
        public final int discontinuitySequence;
        public final long durationUs;
        public final boolean hasDiscontinuity;
        public final boolean hasEndList;
        public final boolean hasPartialSegments;
        public final boolean hasStartOffset;
        public final boolean isLive;
        public final MessageAdapter serverControl;
        public final DrmInitData startOffset;
        public final ImmutableList partSegments;
        public final long partTargetDurationUs;
        public final long mediaSequence;
        public final int playlistType;
        public final ImmutableList segments;
        public final long startTimeUs;
        public final long targetDurationUs;
        public final long endTimeUs;
        public final int version;

        public MediaPlaylist(
                int playlistType,
                String baseUrl,
                List tags,
                long startOffsetUs,
                boolean hasEndList,
                long startTimeUs,
                boolean isLive,
                int discontinuitySequence,
                long mediaSequence,
                int version,
                long targetDurationUs,
                long partTargetDurationUs,
                boolean hasIndependentSegments,
                boolean hasDiscontinuity,
                boolean hasPartialSegments,
                DrmInitData startOffset,
                List partSegments,
                List segments,
                MessageAdapter serverControl,
                Map drmInitData) {
                super(baseUrl, hasIndependentSegments, tags);
                this.version = version;
                this.startTimeUs = startTimeUs;
                this.hasEndList = hasEndList;
                this.isLive = isLive;
                this.discontinuitySequence = discontinuitySequence;
                this.mediaSequence = mediaSequence;
                this.playlistType = playlistType;
                this.targetDurationUs = targetDurationUs;
                this.partTargetDurationUs = partTargetDurationUs;
                this.hasDiscontinuity = hasDiscontinuity;
                this.hasPartialSegments = hasPartialSegments;
                this.startOffset = startOffset;

                // Guava's copyOf makes independent copies and throws NullPointerException on a
                // null list or a null element; the map copy below likewise rejects null keys and
                // values.
                this.partSegments = ImmutableList.copyOf(partSegments);

                this.segments = ImmutableList.copyOf(segments);

                this.drmInitData = ImmutableMap.copyOf(drmInitData);

                SegmentBase lastSegment;

                // Duration ends with the last entry of segments, else of partSegments
                if (!segments.isEmpty()) {
                        // Entries in segments must be SegmentPart objects and entries in
                        // partSegments must be PartialSegment objects. E.g. a last segment that
                        // starts at 8_000_000 us and lasts 2_000_000 us gives a durationUs of
                        // 10_000_000.
                        lastSegment = (SegmentPart) Iterables.getLast(segments);
                        this.durationUs = lastSegment.relativeStartTimeUs + lastSegment.durationUs;
                } else if (!partSegments.isEmpty()) {
                        lastSegment = (PartialSegment) Iterables.getLast(partSegments);
                        this.durationUs = lastSegment.relativeStartTimeUs + lastSegment.durationUs;
                } else {
                        this.durationUs = 0;
                }

                // -9223372036854775807L marks an unset time
                this.endTimeUs = startOffsetUs == -9223372036854775807L
                                ? -9223372036854775807L
                                : (startOffsetUs >= 0)
                                                ? Math.min(durationUs, startOffsetUs)
                                                : Math.max(0, durationUs + startOffsetUs);
                // Any non-negative offset counts, including 0, while the unset marker is negative
                // and gives false. For a durationUs of 10_000_000, the end time above is 4_000_000
                // for an offset of 4_000_000, 10_000_000 for 12_000_000, 7_000_000 for -3_000_000
                // and 0 for -15_000_000.
                this.hasStartOffset = startOffsetUs >= 0;

                this.serverControl = serverControl;
        }

  @Override
        public final Object copy(List streamKeys) {
                return this;
        }

}
