// Stand-in for the FunAdSdk ad mediation SDK (not served): a waterfall slot being loaded: its config (the
// tag it logs under and its units in load order), the loader of each unit the factory could build, and the
// handler its load steps and timeouts go through (a MultiModeHandler of mode 3).
package app.ad.serial;

import android.os.Handler;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.track.AdLoader;
import app.ad.factory.LoaderFactory;
import app.ad.model.AdContext;

public final class LoadContext {
    public static final class Config {
        public final String tag;
        public final List<AdContext> loaders;

        public Config(String tag, List<AdContext> loaders) {
            this.tag = tag;
            this.loaders = loaders;
        }
    }

    public final Config config;
    public final Map<AdContext, AdLoader> loaders;
    public Handler handler;

    /** Units the factory cannot build (no network SDK) get no loader. */
    public LoadContext(Config config, LoaderFactory factory) {
        this.config = config;
        Map<AdContext, AdLoader> map = new HashMap<>();
        for (AdContext unit : config.loaders) {
            AdLoader loader = factory.create(unit);
            if (loader != null) {
                map.put(unit, loader);
            }
        }
        this.loaders = Collections.unmodifiableMap(map);
    }
}
