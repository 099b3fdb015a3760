// Stand-in for the FunAdSdk ad mediation SDK (not served): the Csj network module's config (its privacy controller).
package admodule;

import adkit.ModuleOptions;

public final class CsjModuleConfig extends ModuleOptions {
    public Object customController;
}
