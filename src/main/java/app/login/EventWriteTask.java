/*
 * Runnable with two modes picked by the constructor. Kind 0 stores an event in EventDatabase on
 * whatever thread runs it. Kind 1 reports a rendered-frame event for a video surface to the
 * player's analytics collector and, if that surface is still the player's output, to its
 * listeners.
 */
package app.login;

import app.ui.PlayerListener;
import app.ui.PlayerListener.MediaPlayer;


import app.analytics.PlaybackEventCollector;
import app.analytics.PlaybackEventInfo;
import app.analytics.RenderedFrameEvent;

import app.video.VideoEventDispatcher;

import android.view.Surface;

import java.util.Map;

public final class EventWriteTask implements Runnable {
    public final Object payload;
    public final Object extra;
    public final long timestampValue;
    public final int kind;

    /**
     * Kind 0: payload is the event key and extra is the extras map passed to insertEvent.
     */
    public EventWriteTask(String payload, long timestampValue, Map extra) {
        kind = 0;
        this.payload = payload;
        this.timestampValue = timestampValue;
        this.extra = extra;
    }

    /**
     * Kind 1: payload is the dispatcher and extra is the Surface that was rendered to.
     */
    public EventWriteTask(VideoEventDispatcher payload, Surface extra, long timestampValue) {
        kind = 1;
        this.payload = payload;
        this.extra = extra;
        this.timestampValue = timestampValue;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EventDatabase.getInstance(EventTracker.application).insertEvent((String) payload, timestampValue, (Map) extra);
                break;
            default:
                VideoEventDispatcher thisRef = (VideoEventDispatcher) payload;
                // Throws NullPointerException at once if payload is null.
                thisRef.getClass();
                MediaPlayer mediaPlayer = ((PlayerListener) thisRef.listener).player;
                PlaybackEventCollector collector = (PlaybackEventCollector) mediaPlayer.analytics;
                PlaybackEventInfo actionBuilder = collector.createEventInfo();
                // Event id 26 is used both for the collector and for the listener broadcast below.
                collector.sendEvent(actionBuilder, 26, new RenderedFrameEvent(actionBuilder, extra, timestampValue));
                // Reference comparison: listeners are told only when the rendered surface is still
                // the player's current video output.
                if (mediaPlayer.videoOutput == extra) {
                    androidx.constraintlayout.core.state.MultiRoleCallback pendingAction = new androidx.constraintlayout.core.state.MultiRoleCallback(18);
                    mediaPlayer.listeners.sendEvent(26, pendingAction);
                }
                break;
        }
    }
}
