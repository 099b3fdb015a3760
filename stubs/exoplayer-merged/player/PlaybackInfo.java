// Stand-in for ExoPlayer's PlaybackInfo (package-private in exoplayer-core 2.19.1): the fields the
// player's update handling reads.
package player;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public final class PlaybackInfo {
    public final Timeline timeline;
    public final MediaSource.MediaPeriodId periodId;
    public final long discontinuityStartPositionUs;
    /**
     * Final here, whereas ExoPlayer's PlaybackInfo keeps positionUs as a volatile field that
     * changes as playback advances.
     */
    public final long positionUs;

    public PlaybackInfo(Timeline timeline, MediaSource.MediaPeriodId periodId, long discontinuityStartPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.discontinuityStartPositionUs = discontinuityStartPositionUs;
        this.positionUs = positionUs;
    }
}
