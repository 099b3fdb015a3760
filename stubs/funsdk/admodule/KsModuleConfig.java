// Stand-in for the FunAdSdk ad mediation SDK (not served): the Ks network module's config (its privacy controller).
package admodule;

import adkit.ModuleOptions;

public final class KsModuleConfig extends ModuleOptions {
    public Object customController;
}
