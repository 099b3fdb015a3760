// Stand-in for the FunAdSdk ad mediation SDK (not served): builds the loader of an ad unit, or null when
// its network SDK is missing.
package app.ad.factory;

import ad.track.AdLoader;
import app.ad.model.AdContext;

public interface LoaderFactory {
    AdLoader create(AdContext context);
}
