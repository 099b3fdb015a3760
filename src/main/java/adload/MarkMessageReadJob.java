package adload;

import app.keyboard.AdLog;
import java.util.Set;

/**
 * One pass of SharedHelper.applyCacheState over the new config's slots (type 0: bidding slots, else
 * waterfall slots): unchanged slots take their id out of pendingIds, new or changed ones are told
 * here; the ids left in pendingIds lose their cached loaders.
 */
public final class MarkMessageReadJob {
    /** The SharedHelper whose cache is being reconciled. */
    public final Object helper;
    public final Set<String> pendingIds;
    public final int type;

    public MarkMessageReadJob(Object helper, Set<String> pendingIds, int type) {
        this.helper = helper;
        this.pendingIds = pendingIds;
        this.type = type;
    }

    public void accept(Object slot) {
        AdLog.info("%s is new or changed", slot);
    }
}
