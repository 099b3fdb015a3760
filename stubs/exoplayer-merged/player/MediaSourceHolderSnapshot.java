// Stand-in for ExoPlayerImpl.MediaSourceHolderSnapshot (private in exoplayer-core 2.19.1): a media
// source's uid and its latest timeline.
package player;

import com.google.android.exoplayer2.Timeline;

public final class MediaSourceHolderSnapshot {
    public final Object uid;
    public Timeline timeline;

    public MediaSourceHolderSnapshot(Object uid, Timeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
