// Stand-in for the FunAdSdk ad mediation SDK (not served): base of the SDK's cache registry.
package adcache;

public class AdErrorRegistry {
}
