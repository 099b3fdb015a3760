// Stand-in for ExoPlayer's AnalyticsListener.EventTime as R8 renamed it: the time and media
// position an analytics event is reported at.
package app.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class PlaybackEventInfo {
    public final AnalyticsListener.EventTime eventTime;

    public PlaybackEventInfo(AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }
}
