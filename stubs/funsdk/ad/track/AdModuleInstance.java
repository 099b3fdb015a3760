// Stand-in for the FunAdSdk ad mediation SDK (not served): a network (SSP) module once initialised with its
// app id. No network SDK is present here, so no module is ever built.
package ad.track;

public interface AdModuleInstance {
}
