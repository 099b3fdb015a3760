// Stand-in for the FunAdSdk ad mediation SDK (not served): one entry of a waterfall group: its ad unit and
// its priority within the group.
package app.ad.serial;

import app.ad.model.AdContext;

public final class KeyboardDialog implements ActivityTracker {
    public final AdContext pid;
    public final int priority;
    public final Timing timing = new Timing();

    /** How long (ms) the entry may load; 0 when the config gives none. */
    public static final class Timing {
        public long timeout;
    }

    public KeyboardDialog(AdContext pid, int priority) {
        this.pid = pid;
        this.priority = priority;
    }

    @Override
    public int priority() {
        return priority;
    }
}
