// Stand-in for ExoPlayerImplInternal.PlaybackInfoUpdate (its outer class is package-private in
// exoplayer-core 2.19.1): a playback info sent from the playback thread with the operations it acks.
package player;

public final class PlaybackInfoUpdate {
    public PlaybackInfo playbackInfo;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPlayWhenReadyChangeReason;
    public int playWhenReadyChangeReason;

    public PlaybackInfoUpdate(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }
}
