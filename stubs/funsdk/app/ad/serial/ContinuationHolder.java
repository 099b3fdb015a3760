// Stand-in for the FunAdSdk ad mediation SDK (not served): what the SDK goes on with once every network
// module has been initialised (AppUtils.notifyAllInitialized hands it the modules by type).
package app.ad.serial;

import java.util.Map;

import ad.track.AdModuleInstance;

public interface ContinuationHolder {
    void a(Map<String, AdModuleInstance> modules);
}
