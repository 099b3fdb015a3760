// Stand-in for the FunAdSdk ad mediation SDK (not served): a bidding slot's config (its id and entry groups).
package app.ad.serial;

import java.util.List;

public final class AliPayTask {
    public final String id;
    public final List<AliSignLifecycleCallbacks> groups;

    public AliPayTask(String id, List<AliSignLifecycleCallbacks> groups) {
        this.id = id;
        this.groups = groups;
    }
}
