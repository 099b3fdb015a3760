// Stand-in for ExoPlayer's ExoPlayerImpl (package-private in exoplayer-core 2.19.1): the fields its
// handling of playback info updates reads and writes, and updatePlaybackInfo, which makes the new
// info current.
package player;

import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.List;

public final class PlayerImpl {
    public final Timeline.Period period = new Timeline.Period();
    public final List<MediaSourceHolderSnapshot> mediaSourceHolderSnapshots = new ArrayList<>();
    public PlaybackInfo playbackInfo;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;

    public PlayerImpl(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public void updatePlaybackInfo(PlaybackInfo newPlaybackInfo, int timelineChangeReason, int playWhenReadyChangeReason,
            boolean seekProcessed, boolean positionDiscontinuity, int positionDiscontinuityReason,
            long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex) {
        playbackInfo = newPlaybackInfo;
    }
}
