// Stand-in for ExoPlayer's DefaultAnalyticsCollector members as R8 renamed them (protected in
// exoplayer-core 2.19.1): makes an event time and sends an event to the analytics listeners.
package app.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.ListenerSet;

public class PlaybackEventCollector extends DefaultAnalyticsCollector {
    public PlaybackEventCollector(Clock clock) {
        super(clock);
    }

    public PlaybackEventInfo createEventInfo() {
        return new PlaybackEventInfo(generateCurrentPlayerMediaPeriodEventTime());
    }

    public void sendEvent(PlaybackEventInfo info, int eventFlag, ListenerSet.Event<AnalyticsListener> event) {
        sendEvent(info.eventTime, eventFlag, event);
    }
}
