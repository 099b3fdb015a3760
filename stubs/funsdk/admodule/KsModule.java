// Stand-in for the FunAdSdk ad mediation SDK (not served): the Ks network module. No network SDK is present, so it never fills a request.
package admodule;

public final class KsModule {
    public final KsModuleConfig config;

    public KsModule(KsModuleConfig config) {
        this.config = config;
    }
}
