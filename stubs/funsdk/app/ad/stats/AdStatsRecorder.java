// Stand-in for the FunAdSdk ad mediation SDK (not served): keeps the last ready ad's info of each unit.
package app.ad.stats;

import java.util.concurrent.ConcurrentHashMap;

public final class AdStatsRecorder {
    public final ConcurrentHashMap<String, Object> infos = new ConcurrentHashMap<>();

    public void record(String unitId, Object info) {
        if (unitId != null && info != null) {
            infos.put(unitId, info);
        }
    }
}
