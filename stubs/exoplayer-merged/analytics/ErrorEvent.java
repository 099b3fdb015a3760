// Stand-in for DefaultAnalyticsCollector's R8-renamed codec-error lambda (ExoPlayer 2.19.1): tells
// each analytics listener of a codec error. Kind 0 is the video codec, 1 the audio codec.
package analytics;

import app.analytics.PlaybackEventInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ErrorEvent implements ListenerSet.Event<AnalyticsListener> {
    private final PlaybackEventInfo info;
    private final Exception error;
    private final int kind;

    public ErrorEvent(PlaybackEventInfo info, Exception error, int kind) {
        this.info = info;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void invoke(AnalyticsListener listener) {
        if (kind == 0) {
            listener.onVideoCodecError(info.eventTime, error);
        } else {
            listener.onAudioCodecError(info.eventTime, error);
        }
    }
}
