// Stand-in for the FunAdSdk ad mediation SDK (not served): a waterfall slot being loaded: its config (the
// tag it logs under and its units in load order), the loader of each unit the factory could build, and the
// handler its load steps and timeouts go through (a MultiModeHandler of mode 3).
package app.ad.serial;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import ad.track.AdLoader;
import app.ad.ClickCallback;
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
    /** The waterfall slot loaded through this context, and whether its bidding units bid alongside it. */
    public SerialSlot slot;
    public boolean includeBidding;
    public final Random random = new Random();
    /** The one session allowed to act on this context. */
    public SessionHandle activeHandler;
    public final List<KeyboardDialog> biddingItems = new ArrayList<>();
    /** Bidding entries offered at show time, and loaders already tried there. */
    public final List<KeyboardDialog> biddingCandidates = new ArrayList<>();
    public final List<AdLoader> biddingResults = new ArrayList<>();
    public ClickCallback showCallback;

    public static AdLoader findLoader(LoadContext context, KeyboardDialog item) {
        return context.loaders.get(item.pid);
    }

    /** Shows the loaded bid with the highest price that the filter accepts; null when none shows. */
    public Boolean showBidding(List<KeyboardDialog> candidates, List<AdLoader> tried, ResultFilter filter, String slotId) {
        List<AdLoader> ready = new ArrayList<>();
        for (KeyboardDialog item : candidates) {
            AdLoader loader = findLoader(this, item);
            if (loader != null && loader.isLoaded() && !tried.contains(loader)) {
                ready.add(loader);
            }
        }
        Collections.sort(ready, new FullScreenAdManager(2));
        for (AdLoader loader : ready) {
            Boolean result = filter.check(loader);
            if (result != null) {
                return result;
            }
            tried.add(loader);
        }
        return null;
    }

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
