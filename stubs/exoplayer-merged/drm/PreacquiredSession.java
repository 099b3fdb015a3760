// Stand-in for DefaultDrmSessionManager.PreacquiredSessionReference (private in exoplayer-core
// 2.19.1): a session acquired ahead of playback for a format, with the manager fields it reads.
package drm;

import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

import java.util.HashSet;
import java.util.Set;

public final class PreacquiredSession {
    /** The manager's side: its prepare count, playback looper and preacquired sessions. */
    public static final class Manager {
        private final DrmSessionManager sessions;
        public int prepareCallsCount;
        public Looper playbackLooper;
        public final Set<PreacquiredSession> preacquiredSessions = new HashSet<>();

        public Manager(DrmSessionManager sessions) {
            this.sessions = sessions;
        }

        public DrmSession acquireSession(Looper playbackLooper, DrmSessionEventListener.EventDispatcher eventDispatcher,
                Format format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
            return sessions.acquireSession(eventDispatcher, format);
        }
    }

    public final Manager manager;
    public final DrmSessionEventListener.EventDispatcher eventDispatcher;
    public DrmSession session;
    public boolean released;

    public PreacquiredSession(Manager manager, DrmSessionEventListener.EventDispatcher eventDispatcher) {
        this.manager = manager;
        this.eventDispatcher = eventDispatcher;
    }
}
