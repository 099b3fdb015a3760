/*
 * Builds one ad loader per bid item from a config and manages them for the life of a bid. The
 * constructor splits loaders into bidding and non-bidding lists and attaches a BidLoaderListener
 * to each. That listener reports back through this manager's session and callback fields. Sessions
 * come from newSession, and release, destroy and destroyOthers wind the loaders and callbacks
 * down.
 */
package app.ad.serial;

import ad.track.AdLoader;
import android.os.Looper;
import app.ad.factory.LoaderFactory;
import app.keyboard.AdLog;
import app.ad.model.AdContext;
import app.deviceid.CallbackHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * ad manager for bids
 * 负责管理广告竞价对象
 */
public final class BidLoaderManager extends AdManagerBase {

    /**
     * Keyed by the item's context, which is also how loaderFor finds a loader.
     */
    public final Map<AdContext, AdLoader> loaders;

    public final AliPayTask config;

    public final List<AdLoader> loaderList;

    public final List<AdLoader> readyLoaders;

    public final boolean hasReadyLoaders;

    public final Random random;

    public final MainHandler handler;

    public CallbackHolder callback;

    /**
     * Items whose factory returns null get no loader. Bidding contexts go to readyLoaders and all
     * others go to loaderList. If two items share a context, both loaders stay in the lists, but
     * the map keeps only the last one.
     */
    public BidLoaderManager(AliPayTask conf, LoaderFactory f) {

        this.random = new Random();
        this.handler = new MainHandler(Looper.getMainLooper());

        this.config = conf;

        final Map<AdContext, AdLoader> loaders = new HashMap<>();
        final List<AdLoader> loaderList = new ArrayList<>();
        final List<AdLoader> readyLoaders = new ArrayList<>();


        for (final AliSignLifecycleCallbacks group : conf.groups) {
            for (final BidItem item : group.items) {
                AdLoader loader = f.create(item.context);
                if (loader == null) {
                    continue;
                }
                if (item.context.bidding) {
                    readyLoaders.add(loader);
                } else {
                    loaderList.add(loader);
                }

                loader.setListener(new BidLoaderListener(this, item, loader));
                loaders.put(item.context, loader);
            }
        }
        this.loaders = Collections.unmodifiableMap(loaders);
        this.loaderList = Collections.unmodifiableList(loaderList);
        this.readyLoaders = Collections.unmodifiableList(readyLoaders);
        // Computed once from the final list, since the lists are unmodifiable afterwards.
        this.hasReadyLoaders = !readyLoaders.isEmpty();
    }

    @Override
    public boolean isLoading() {
        // Returns true as soon as any loader reports isLoaded; an empty map yields false.
        for (final AdLoader loader : loaders.values()) {
            if (loader.isLoaded()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void release() {
        synchronized (lock) {
            final SessionHandle session = this.session;
            if (session != null) {
                session.cancel();
            }
        }
        this.callback = null;
    }

    /**
     * After the base teardown, the callback is cleared before loaders are destroyed, so events
     * fired during destruction are not forwarded.
     */
    @Override
    public synchronized void destroy() {
        super.destroy();
        final Map<AdContext, AdLoader> loaders = this.loaders;
        this.callback = null;
        for (final AdLoader loader : loaders.values()) {
            loader.destroy();
        }
    }

    /**
     * Only bidding loaders are considered, and the one whose pid id equals adSrc is kept. Each
     * other loader that has loaded is discarded with true. A null adSrc matches nothing, so every
     * loaded bidding loader is discarded.
     */
    @Override
    public void destroyOthers(String adSrc) {
        for (final AdLoader bid : this.readyLoaders) {
            if (bid.getPid().id.equals(adSrc)) {
                continue;
            }
            if (bid.isLoaded()) {
                AdLog.debug("destroy bid : %s ", bid.getPid().id);
                bid.discard(true);
            }
        }
    }

    /**
     * Returns null for a null item or for a context with no loader, for example when the factory
     * returned null.
     */
    public static AdLoader loaderFor(BidLoaderManager manager, BidItem item) {
        if (item == null) {
            return null;
        }
        return manager.loaders.get(item.context);
    }

    /**
     * The session is a BidSession bound to this manager, which is the type the listener casts
     * manager.session to.
     */
    @Override
    public SessionHandle newSession() {
        return new BidSession(this);
    }

}
