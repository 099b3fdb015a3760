// Stand-in for the FunAdSdk ad mediation SDK (not served): one filter of the SDK's report config: an
// event name and, per parameter, the values it accepts (AppUtils.matchesEventFilter).
package app.ad.serial;

import java.util.Map;
import java.util.Set;

public final class EventFilter {
    public final String event;
    public final Map<String, Set<Object>> conditions;

    public EventFilter(String event, Map<String, Set<Object>> conditions) {
        this.event = event;
        this.conditions = conditions;
    }
}
