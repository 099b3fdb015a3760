// Stand-in for datatransport's WorkScheduler (renamed by R8): plans the upload of a destination's events.
package scheduler;

import runtime.KeyboardDialog;

public interface WorkScheduler {
    void schedule(KeyboardDialog destination, int attemptNumber, boolean force);
}
