// Stand-in for the FunAdSdk ad mediation SDK (not served): the Csj network module. No network SDK is present, so it never fills a request.
package admodule;

public final class CsjModule {
    public final CsjModuleConfig config;

    public CsjModule(CsjModuleConfig config) {
        this.config = config;
    }
}
