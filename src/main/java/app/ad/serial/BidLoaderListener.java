/*
 * Receives events from one ad loader and routes them either to the manager's active bid session or
 * to the manager's callback. Load and error results go to the session, which is cast to a
 * BidSession. Impression, ready, click, close, reward and notify events go to the callback. Events
 * are tagged with the item's type before forwarding, and when the manager holds no session or
 * callback, the event is silently dropped.
 */
package app.ad.serial;

import ad.track.AdLoader;
import app.ad.callback.CallbackAdapter;
import app.ad.stats.AdStats;
import app.ad.stats.AdStatsRecorder;
import app.deviceid.CallbackHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * One listener is created per loader by the manager, which ties each loader to its bid item.
 */
public final class BidLoaderListener implements AdListener {

    public final BidLoaderManager manager;

    public final BidItem bidItem;

    public final AdLoader loader;

    public BidLoaderListener(BidLoaderManager manager, BidItem item, AdLoader loader) {
        this.manager = manager;
        this.bidItem = item;
        this.loader = loader;
    }

    /**
     * Success is reported to the session rather than the callback, so a load completes the bid
     * only while the manager still holds a session.
     */
    @Override
    public void onLoaded() {
        final BidSession session = (BidSession) manager.session;
        if (session != null) {
            session.onItemLoaded(bidItem);
        }
    }

    /**
     * An empty result does not notify the session, so the session receives neither onItemLoaded
     * nor onItemError for this item.
     */
    @Override
    public void onEmpty() {
        // no-op
    }

    /**
     * Forwarding happens only while the manager's callback is set, which release and destroy clear
     * to null. The callback must be a CallbackAdapter here, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void onImpression(Map<String, Object> r) {
        final BidLoaderManager manager = this.manager;
        final CallbackHolder cb = manager.callback;
        if (cb != null) {
            final BidItem item = this.bidItem;

            // The event map is modified in place and must be non-null and mutable; unlike
            // onReadyWithData, there is no null check.
            r.put("type", item.context.type);

            final AdStatsRecorder recorder = AdStats.recorder;
            final String configId = manager.config.id;
            final String pid = item.context.pid.id;
            final CallbackAdapter adapter = (CallbackAdapter) cb;
            adapter.listener.onImpression(adapter.source);
        }
    }

    @Override
    public void onReady(Map<String, Object> r) {
        final BidLoaderManager manager = this.manager;
        final CallbackHolder cb = manager.callback;
        if (cb != null) {
            // Loader info is recorded under the item's unit id before the ready notification, and
            // only while a callback is registered.
            AdStats.recorder.record(this.bidItem.context.unitId, loader.getInfo());

            final BidItem item = this.bidItem;

            r.put("type", item.context.type);

            final String configId = manager.config.id;
            final String pid = item.context.pid.id;
            // The ready signal goes straight to the holder without the adapter cast, so any
            // CallbackHolder works for this event.
            cb.onReady();
        }
    }

    @Override
    public void onClick(Map<String, Object> r) {
        final BidLoaderManager manager = this.manager;
        final CallbackHolder cb = manager.callback;
        if (cb != null) {
            final BidItem item = this.bidItem;

            r.put("type", item.context.type);

            final AdStatsRecorder recorder = AdStats.recorder;
            final String configId = manager.config.id;
            final String pid = item.context.pid.id;
            final CallbackAdapter adapter = (CallbackAdapter) cb;
            adapter.listener.onClick(adapter.source);
        }
    }

    @Override
    public void onClose(Map<String, Object> r) {
        final BidLoaderManager manager = this.manager;
        final CallbackHolder cb = manager.callback;
        if (cb != null) {
            final BidItem item = this.bidItem;

            r.put("type", item.context.type);

            final AdStatsRecorder recorder = AdStats.recorder;
            final String configId = manager.config.id;
            final String pid = item.context.pid.id;
            final CallbackAdapter adapter = (CallbackAdapter) cb;
            adapter.listener.onClose(adapter.source);
        }
    }

    /**
     * Only the adapter's source reaches the outer listener; amount and is_reliable are not passed
     * on.
     */
    @Override
    public void onReward(Map<String, Object> r, int amount, boolean is_reliable) {
        final BidLoaderManager manager = this.manager;
        final CallbackHolder cb = manager.callback;
        if (cb != null) {
            final BidItem item = this.bidItem;

            r.put("type", item.context.type);

            final AdStatsRecorder recorder = AdStats.recorder;
            final String configId = manager.config.id;
            final String pid = item.context.pid.id;
            final CallbackAdapter adapter = (CallbackAdapter) cb;
            adapter.listener.onReward(adapter.source);
        }
    }

    /**
     * Errors depend on the session, not the callback, so they are still delivered after release
     * has cleared the callback.
     */
    @Override
    public void onError(int code, String msg) {
        final BidSession session = (BidSession) manager.session;
        if (session != null) {
            final BidItem item = this.bidItem;

            session.onItemError(item, code, msg);

            final String pid = item.context.pid.id;
        }
    }

    /**
     * Same order as onReady: record loader info, tag the type, then signal. Here params may be
     * null.
     */
    @Override
    public void onReadyWithData(HashMap<String, Object> params) {

        BidLoaderManager manager = this.manager;
        final CallbackHolder cb = manager.callback;
        if (cb != null) {
            AdStats.recorder.record(this.bidItem.context.unitId, this.loader.getInfo());

            final BidItem item = this.bidItem;

            // A null params map is allowed; tagging is then skipped.
            if (params != null) {
                params.put("type", item.context.type);
            }

            final String configId = manager.config.id;
            final String pid = item.context.pid.id;

            cb.onDataReady();
        }
    }

    /**
     * Only the adapter's source is forwarded; type and msg are not passed on.
     */
    @Override
    public void onNotify(int type, HashMap<String, Object> params, String msg) {
        final BidLoaderManager manager = this.manager;
        final CallbackHolder cb = manager.callback;
        if (cb != null) {
            final BidItem item = this.bidItem;

            if (params != null) {
                params.put("type", item.context.type);
            }
            final AdStatsRecorder recorder = AdStats.recorder;
            final String configId = manager.config.id;
            final String pid = item.context.pid.id;
            final CallbackAdapter adapter = (CallbackAdapter) cb;
            adapter.listener.onNotify(adapter.source);
        }
    }


}
