// Stand-in for ExoPlayer's ExoPlayerImpl.ComponentListener as R8 renamed it (private in
// exoplayer-core 2.19.1): the player it reports for, with the ExoPlayerImpl fields its callbacks
// read (private there too).
package app.ui;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

public final class PlayerListener {
    public static final class MediaPlayer {
        public final Object analytics;
        public final ListenerSet<Player.Listener> listeners;
        public Object videoOutput;
        public VideoSize videoSize = VideoSize.UNKNOWN;

        public MediaPlayer(Object analytics, ListenerSet<Player.Listener> listeners) {
            this.analytics = analytics;
            this.listeners = listeners;
        }

        /** The surface (or other output) the player renders video to from now on. */
        public void setVideoOutput(Object output) {
            this.videoOutput = output;
        }
    }

    public final MediaPlayer player;

    public PlayerListener(MediaPlayer player) {
        this.player = player;
    }
}
