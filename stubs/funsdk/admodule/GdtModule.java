// Stand-in for the FunAdSdk ad mediation SDK (not served): the GDT network module. No network SDK is present, so it never fills a request.
package admodule;

import adkit.ModuleOptions;

public final class GdtModule {
    public final ModuleOptions options;

    public GdtModule(ModuleOptions options) {
        this.options = options;
    }
}
