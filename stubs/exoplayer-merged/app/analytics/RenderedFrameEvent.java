// Stand-in for ExoPlayer's DefaultAnalyticsCollector lambda (R8-renamed) that tells each analytics
// listener of the first rendered frame on an output.
package app.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class RenderedFrameEvent implements ListenerSet.Event<AnalyticsListener> {
    private final PlaybackEventInfo info;
    private final Object output;
    private final long renderTimeMs;

    public RenderedFrameEvent(PlaybackEventInfo info, Object output, long renderTimeMs) {
        this.info = info;
        this.output = output;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void invoke(AnalyticsListener listener) {
        listener.onRenderedFirstFrame(info.eventTime, output, renderTimeMs);
    }
}
