// Stand-in for DefaultAnalyticsCollector's R8-renamed decoder-released lambda (ExoPlayer 2.19.1):
// tells each analytics listener that a decoder was released. Kind 0 is the audio decoder, 1 the
// video decoder.
package analytics;

import app.analytics.PlaybackEventInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class StringEvent implements ListenerSet.Event<AnalyticsListener> {
    private final PlaybackEventInfo info;
    private final String decoderName;
    private final int kind;

    public StringEvent(PlaybackEventInfo info, String decoderName, int kind) {
        this.info = info;
        this.decoderName = decoderName;
        this.kind = kind;
    }

    @Override
    public void invoke(AnalyticsListener listener) {
        if (kind == 0) {
            listener.onAudioDecoderReleased(info.eventTime, decoderName);
        } else {
            listener.onVideoDecoderReleased(info.eventTime, decoderName);
        }
    }
}
