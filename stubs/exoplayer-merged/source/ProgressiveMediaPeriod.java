// Stand-in for ExoPlayer's ProgressiveMediaPeriod (package-private in exoplayer-core 2.19.1): the
// fields its seek map handling reads and writes, its listener, and maybeFinishPrepare.
package source;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;

public final class ProgressiveMediaPeriod {
    /** Told the source's duration, seekability and liveness when the seek map arrives. */
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }

    public final Listener listener;
    public IcyHeaders icyHeaders;
    public SeekMap seekMap;
    public long durationUs;
    public boolean isLengthKnown;
    public boolean isLive;
    public int dataType;
    public boolean prepared;

    public ProgressiveMediaPeriod(Listener listener) {
        this.listener = listener;
    }

    /** Preparation finishes once the seek map is known. */
    public void maybeFinishPrepare() {
        if (!prepared && seekMap != null) {
            prepared = true;
        }
    }
}
