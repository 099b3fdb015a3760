/*
 * Drives the load of one serial ad slot. Non-bidding loaders start group by group in slot order,
 * while bidding loaders run alongside them, and the handler decides when to report success or
 * failure. load and preload first cancel pending handler messages, then call startBidding and
 * loadNext. loadNext starts one group at a time and arms message 100 with that group's timeout;
 * startBidding arms message 101 with the longest bidding timeout. Loader callbacks arrive through
 * onLoaderSuccess and onLoaderFailed, which update pendingLoaders, loaderStates and the bidding
 * flags under the loadContext lock, then finish via reportBiddingResult plus notifySuccess or
 * notifyFailed.
 */
package app.ad.serial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import adcache.AdCache;
import adcache.AdLoaderRegistry;
import app.ad.model.AdContext;
import app.ad.core.AdRequest;
import app.ad.core.AdSidCallback;
import ad.track.AdLoader;
import ad.track.AdSessionInfo;
import app.keyboard.AdLog;
import app.ad.ClickCallback;
import app.core.SharedHelper;
import ad.loader.AdLoadHelper;
import app.util.AppUtils;

public class SerialLoadHandler extends SessionHandle {
    public final LoadContext loadContext;

    /**
     * 当前层中等待加载结果的Loader
     */
    public final HashSet<KeyboardDialog> pendingLoaders = new HashSet<>();

    /**
     * Bidding items started by startBidding, mapped to 0 while waiting, 1 on success and -1 on
     * failure. Insertion order is kept, and reportBiddingResult notifies each entry except the
     * winner.
     */
    public final LinkedHashMap<KeyboardDialog, Integer> loaderStates = new LinkedHashMap<>();

    /**
     * 已加载成功的Loader
     */
    public final ArrayList<AdLoader> biddingLoaders = new ArrayList<>();

    /**
     * True when no bidding result can still arrive: bidding is off, nothing needed loading,
     * destroy or retry ran, or checkAllFailed found every entry at -1. While it is false and no
     * bidding loader has loaded, success and failure decisions wait.
     */
    public boolean allBiddingFailed = true;
    /**
     * Cleared only by load, when an already loaded non-bidding ad meets the expected price; this
     * skips loading groups afresh.
     */
    public boolean needWaterfall = true;
    /**
     * biddingLoaded and normalLoaded record whether any bidding or any non-bidding loader has
     * succeeded. With bidding on, success is reported only once both sides have settled.
     */
    public boolean biddingLoaded = false;
    public boolean normalLoaded = false;

    /**
     * Platform names whose loaders loadNext skips and logs as ld_aid_forbid; set only by load.
     */
    public List forbidPlatforms;

    //最高分层智能加载
    public AdLoadHelper strategy;
    public Context context;
    public AdRequest listener;
    public int layer = 0; // 0表示第一层
    /**
     * Iterator over the slot groups, consumed by loadNext. Null means no load has started, which
     * isExhausted treats as exhausted.
     */
    public Iterator loaderIterator;
    /**
     * Highest price among successful bidding loaders. loadNext compares it with each group's best
     * fixed price to decide whether the group is still worth loading.
     */
    public double bestBiddingPrice = 0d;
    /**
     * Set once loadNext takes a group. The next loadNext call then increments layer, so layer + 1
     * is the 1-based index of the group being loaded, empty groups included.
     */
    public boolean awaitingGroupResult;

    /**
     * Registers with the slot's id and type. All loading state is shared through loadContext,
     * whose monitor guards the callbacks.
     */
    public SerialLoadHandler(LoadContext loadContext) {
        super(loadContext.slot.slotId, loadContext.slot.slotType, "s");
        this.loadContext = loadContext;
    }

    /**
     * Full load with an expected price. Before anything loads, each group is scanned for its first
     * already loaded non-bidding loader. If that loader's ecpm is at least expectedPrice, it is
     * reported ready at layer 0 and passed to onLoaderSuccess, and needWaterfall is cleared so no
     * group is loaded afresh.
     */
    @Override
    public final void load(double expectedPrice, Context context, AdSidCallback sidCallback, AdRequest adListener, List forbidPlatform) {

        // Dropping timeout messages left by an earlier call keeps them from ending this run early.
        loadContext.handler.removeMessages(100);
        Handler handler = loadContext.handler;
        handler.removeMessages(102);
        handler.removeMessages(101);

        this.context = context;
        this.listener = adListener;
        this.callback = sidCallback;
        this.forbidPlatforms = forbidPlatform;
        final SerialSlot slot = loadContext.slot;
        if (slot.groups.isEmpty()) {
            AdLog.warn("No groups found in SerialSlotId(%s)", slot.slotId);
            notifyFailed("g_empty");
            return;
        }

        boolean includeBidding = loadContext.includeBidding;
        if (includeBidding) {
            allBiddingFailed = false;
        }

        if (forbidPlatform != null && !forbidPlatform.isEmpty()) {

            for (String platform : (List<String>) forbidPlatform) {
                AdLog.info("load forbidplatform:" + platform);
            }
        }
        AdLog.info("load includeBidding:" + includeBidding);
        AdLog.info("load expect price:" + expectedPrice);

        //期望价格大于0时, 若已加载广告的ecpm不低于期望价格, 直接回调成功并跳过瀑布流
        if (expectedPrice > 0) {
            AdLog.info("start------------");
            for (LoaderGroup group : (List<LoaderGroup>) slot.groups) {
                for (KeyboardDialog loader : (List<KeyboardDialog>) group.items) {
                    AdContext pid = loader.pid;
                    AdLoader adLoader = (AdLoader) loadContext.loaders.get(pid);
                    if (adLoader != null && adLoader.isLoaded() && !adLoader.getPid().bidding) {
                        AdLog.info("loaded ecpm:" + adLoader.getPid().ecpm + "  current type:" + adLoader.getPid().type);
                        if (adLoader.getPid().ecpm >= expectedPrice) {
                            needWaterfall = false;
                            reportReady(adLoader.getPid().adId, 0, adLoader.getPid().type);
                            // With bidding on, onLoaderSuccess only sets normalLoaded here and
                            // returns, because bidding has not started and allBiddingFailed is
                            // false. The check after startBidding then completes the load.
                            onLoaderSuccess(loader, true);
                        }
                        // This break leaves only the current group, so the scan checks the first
                        // loaded non-bidding loader of every group, whatever its price.
                        break;
                    }
                }
            }
        }

        startBidding();

        // Finishes the cached case above once startBidding has run. For example, if no bidding
        // loader needs loading, startBidding sets allBiddingFailed, and the cached non-bidding ad
        // found earlier is reported as success.
        synchronized (loadContext) {
            if (loadContext.includeBidding && !needWaterfall && allBiddingFailed && normalLoaded) {
                reportBiddingResult();
                notifySuccess();
            }
        }

        AdLog.info("need load waterfull:" + needWaterfall);

        if (needWaterfall) {
            loaderIterator = slot.groups.iterator();
            loadNext();
        }
    }

    /**
     * Preload path without an expected price or session callback. After the empty-groups check it
     * always walks the groups, and when the slot enables layer strategy it creates the
     * AdLoadHelper that loadNext and onLoaderSuccess consult.
     */
    @Override
    public final void preload(Context context, AdRequest adListener) {

        loadContext.handler.removeMessages(100);
        Handler handler = loadContext.handler;
        handler.removeMessages(102);
        handler.removeMessages(101);

        this.context = context;
        this.listener = adListener;
        final SerialSlot slot = loadContext.slot;
        if (slot.groups.isEmpty()) {
            AdLog.warn("No groups found in SerialSlotId(%s)", slot.slotId);
            notifyFailed("g_empty");
            return;
        }

        loaderIterator = slot.groups.iterator();

        if (slot.layerStrategyEnabled) {
            strategy = new AdLoadHelper(adListener.sid, 10);
        }

        startBidding();

        loadNext();
    }

    /**
     * Shows the first ready ad. With bidding, the choice is left to loadContext.showBidding;
     * otherwise groups are tried in order, picking loaders at random within a group. Returns false
     * at its only return; failing to find a loader is reported through adClickCallback.onAdError.
     */
    @Override
    public final boolean show(Activity activity, ViewGroup adContainer, ClickCallback adClickCallback) {

        SharedHelper eventListener = new SharedHelper(this, activity, adContainer, 11);
        loadContext.showCallback = adClickCallback;
        ResultFilter filter = new ResultFilter(eventListener, 1);
        Boolean shawLoader;
        final SerialSlot slot = loadContext.slot;

        if (loadContext.includeBidding) {
            shawLoader = loadContext.showBidding(loadContext.biddingCandidates, loadContext.biddingResults, filter, slot.slotId);
        } else {
            shawLoader = null;

            for (LoaderGroup group : (List<LoaderGroup>) slot.groups) {
                ArrayList<AdLoader> shearList = new ArrayList<>();

                // The filter receives shearList, which holds loaders already rejected by
                // filter.check. Repeated random picks within the group therefore exclude them,
                // until no pick remains or a pick has no loader object.
                KeyboardDialog selectedLoader = (KeyboardDialog) AppUtils.selectRandomChannel(loadContext.random, group.items, new androidx.navigation.ui.LoaderFilter(4, loadContext, shearList));

                AdContext pid;
                for (AdLoader loader = null; selectedLoader != null && (loader = (AdLoader) loadContext.loaders.get((pid = selectedLoader.pid))) != null; selectedLoader = (KeyboardDialog) AppUtils.selectRandomChannel(loadContext.random, group.items, new androidx.navigation.ui.LoaderFilter(4, loadContext, shearList))) {
                    // A non-null result ends the search over all groups; null means this loader
                    // could not be shown, and the next random pick is tried.
                    Boolean result = filter.check(loader);
                    if (result != null) {
                        shawLoader = result;
                        break;
                    }

                    shearList.add(loader);
                }

                if (shawLoader != null) {
                    break;
                }
            }
        }

        // showCallback is cleared on failure so no later event reaches this caller.
        if (shawLoader == null) {
            String sidName = slot.slotId;
            adClickCallback.onAdError(sidName);
            loadContext.showCallback = null;
            AdLog.warn("showFailed for SerialSlotId(%s), because no ready loader found", slot.slotId);
        }

        return false;

    }

    @Override
    public final void destroy() {

        // Clearing callback, forcing allBiddingFailed under the lock and removing this handler's
        // messages together leave no timeout or bidding wait acting on this handler.
        callback = null;

        synchronized (loadContext) {

            allBiddingFailed = true;
            loadContext.handler.removeMessages(100, this);
            loadContext.handler.removeMessages(101, this);
            pendingLoaders.clear();
        }
    }

    /**
     * Bidding failures are tracked in loaderStates and settled by checkAllFailed. Non-bidding
     * failures count only for loaders still in pendingLoaders, so duplicate or stale reports are
     * ignored.
     */
    public void onLoaderFailed(KeyboardDialog loader) {
        synchronized (loadContext) {
            if (!isActive()) {
                return;
            }

            if (loader.pid.bidding) {
                if (!loaderStates.containsKey(loader)) {
                    return;
                }
                loaderStates.put(loader, -1);
                checkAllFailed();
                return;
            }

            if (!pendingLoaders.remove(loader)) {
                return;
            }

            // When no group is left, a loaded bidding ad still gives success. If bidding is still
            // running, nothing happens here, and a bidding callback or timeout decides.
            if (isExhausted()) {
                if (biddingLoaded) {

                    reportBiddingResult();

                    notifySuccess();
                    return;
                }
                if (allBiddingFailed) {

                    reportBiddingResult();

                    AdLog.info("All loader load failed, callback onError(%s)", loadContext.slot.slotId);
                    notifyFailed("af");
                }
            } else if (pendingLoaders.isEmpty()) {
                // The current group has no loader left to wait for, so message 100 is posted now
                // instead of after the group timeout.
                loadContext.handler.removeMessages(100, this);
                loadContext.handler.obtainMessage(100, this).sendToTarget();
            }
        }
    }

    /**
     * ignoreIndexRecoder is true when an already loaded ad is reused, so only freshly loaded
     * non-bidding ads update the layer strategy.
     */
    public void onLoaderSuccess(KeyboardDialog loader, boolean ignoreIndexRecoder) {
        synchronized (loadContext) {
            if (!isActive()) {
                return;
            }

            final SerialSlot slot = loadContext.slot;
            if (slot.layerStrategyEnabled && !ignoreIndexRecoder && !loader.pid.bidding) {
                // count ends as the 1-based position of the loader's group. For a loader in the
                // third group it is 3; if no group contains the loader, it is groups.size().
                int count = 0;
                for (LoaderGroup group : (List<LoaderGroup>) slot.groups) {
                    ++count;
                    if (group.items.contains(loader)) {
                        break;
                    }
                }
                if (strategy != null) {
                    strategy.saveHighestLevel(loadContext.slot.slotId, count);
                }
            }

            // Every successful loader, bidding or not, joins biddingLoaders, so fixed-price ads
            // also compete in reportBiddingResult.
            AdLoader checkLoader = LoadContext.findLoader(loadContext, loader);

            if (checkLoader != null) {
                biddingLoaders.add(checkLoader);
            }

            if (loadContext.includeBidding) {

                // A bidding success cancels the bidding timeout and keeps the best price. It
                // returns and waits while no non-bidding ad has loaded and groups are not
                // exhausted, so loadNext can still compare later groups against bestBiddingPrice.
                if (loader.pid.bidding && !allBiddingFailed) {
                    loadContext.handler.removeMessages(101, this);
                    loaderStates.put(loader, 1);
                    if (checkLoader != null) {
                        if (checkLoader.getPrice() > bestBiddingPrice) {
                            bestBiddingPrice = checkLoader.getPrice();
                        }
                        AdLog.info("bidding ad:" + loader.pid.adId + "load success：");
                    }
                    biddingLoaded = true;

                    if (!normalLoaded && !isExhausted()) {
                        return;
                    }
                } else if (!loader.pid.bidding) {
                    loadContext.handler.removeMessages(100, this);
                    AdLog.info("isBiddingAdLoaded:" + biddingLoaded);
                    AdLog.info("isBiddingAllFail:" + allBiddingFailed);
                    normalLoaded = true;
                    if (!biddingLoaded && !allBiddingFailed) {
                        return;
                    }
                }
            }

            // A non-bidding loader that was not pending comes from the cached-ad check in load. It
            // finishes here only when there is no bidding and no waterfall. Every other case
            // reports bidding results and succeeds.
            if (!pendingLoaders.remove(loader) && !loader.pid.bidding) {
                if (!loadContext.includeBidding && !needWaterfall) {
                    notifySuccess();
                }
            } else {

                reportBiddingResult();

                notifySuccess();
            }
        }
    }

    /**
     * Sorts with the FullScreenAdManager(2) comparator and takes the first loader as winner. The
     * winner gets result 1 with its own price and the next loader's price as second price (0 when
     * there is only one). Each bidding item in loaderStates whose loader is not the winner gets
     * result 2 with the winner's platform name and prices. Does nothing without bidding or without
     * any successful loader.
     */
    public final void reportBiddingResult() {

        if (!loadContext.includeBidding) {
            return;
        }

        if (biddingLoaders.isEmpty()) {
            return;
        }
        Collections.sort(biddingLoaders, new FullScreenAdManager(2));
        AdLoader winLoader = null;
        double secondPrice = 0d;
        double bidPrice = 0d;
        if (biddingLoaders.size() >= 1) {
            winLoader = biddingLoaders.get(0);
            bidPrice = winLoader.getPrice();
            if (biddingLoaders.size() >= 2) {
                secondPrice = biddingLoaders.get(1).getPrice();
            }
            winLoader.notifyBiddingResult(winLoader.getPid().platform.name, bidPrice, secondPrice, 1);
        }

        for (Map.Entry<KeyboardDialog, Integer> entry : loaderStates.entrySet()) {
            int itemSortType = (Integer) entry.getValue();
            KeyboardDialog item = entry.getKey();
            AdLoader checkLoader2 = (AdLoader) loadContext.loaders.get(item.pid);
            if (checkLoader2 != null && checkLoader2 != winLoader) {
                String from_name = "";
                if (winLoader != null) {
                    from_name = winLoader.getPid().platform.name;
                }
                checkLoader2.notifyBiddingResult(from_name, bidPrice, secondPrice, 2);
            }
        }
    }

    /**
     * Gives up on pending bidding results and lets checkAllFailed choose success or failure from
     * the non-bidding state.
     */
    public void retry() {
        allBiddingFailed = true;
        checkAllFailed();

    }

    /**
     * && binds tighter than ||, so exhausted means no iterator, or no group left and no pending
     * loader in the current group.
     */
    public final boolean isExhausted() {
        return loaderIterator == null || !loaderIterator.hasNext() && pendingLoaders.isEmpty();
    }

    /**
     * With no entries in loaderStates, the loop leaves allBiddingFailed true. Once bidding counts
     * as failed, a loaded non-bidding ad ends in success. Otherwise failure is reported only when
     * all groups are done; while groups remain, nothing is sent.
     */
    public final void checkAllFailed() {
        if (!allBiddingFailed) {
            boolean allBiddingFailed = true;
            for (Map.Entry<KeyboardDialog, Integer> entry : loaderStates.entrySet()) {
                if (entry.getValue() != -1) {
                    allBiddingFailed = false;
                    break;
                }
            }
            this.allBiddingFailed = allBiddingFailed;
        }
        if (allBiddingFailed) {
            loadContext.handler.removeMessages(101, this);
        }


        AdLog.info("onerror isBiddingAllFail:" + allBiddingFailed);
        AdLog.info("onerror isNormalAdLoaded:" + normalLoaded);
        if (allBiddingFailed && normalLoaded) {

            reportBiddingResult();

            notifySuccess();
            return;
        }
        if (allBiddingFailed && isExhausted()) {
            AdLog.info("All loader load failed, callback onError(%s)", loadContext.slot.slotId);

            reportBiddingResult();
            notifyFailed("af");
        }
    }

    /**
     * Late callbacks are dropped when loadContext has moved to another handler or the session is
     * recycled.
     */
    public final boolean isActive() {
        if (loadContext.activeHandler != this) {
            return false;
        }

        if (isRecycled()) {
            AdLog.info("Give up load by LoadHandler with listener already recycled");
            return false;
        }

        return true;
    }

    /**
     * Each call either advances to the next group or settles the result. If groups are exhausted
     * while bidding is still running and nothing has loaded, it returns without a decision,
     * leaving it to the bidding callbacks or checkAllFailed.
     */
    public void loadNext() {
        synchronized (loadContext) {
            if (awaitingGroupResult) {
                layer += 1;
                awaitingGroupResult = false;
            }
            if (!isActive()) {
                return;
            }
            if (isExhausted()) {
                if (allBiddingFailed) {
                    AdLog.info("All loader load failed, callback onError(%s)", loadContext.slot.slotId);

                    //按竞价结果通知各Loader
                    reportBiddingResult();

                    notifyFailed("af");
                    return;
                } else if (biddingLoaded) {

                    reportBiddingResult();

                    notifySuccess();
                    return;
                }
            } else if (!loaderIterator.hasNext()) {
                AdLog.info("All loader already started, just wait for the loader callback");
            } else {
                LoaderGroup group = (LoaderGroup) loaderIterator.next();

                awaitingGroupResult = true;

                // awaitingGroupResult is already set, so the recursive call counts the empty group
                // in layer.
                if (group.items.isEmpty()) {
                    AdLog.warn("There is an empty group in SerialSid(%s)", loadContext.slot.slotId);
                    loadNext();
                    return;
                }

                boolean placementRequestItemPriceNotExist = true;
                double currentBestPrice = 0d;
                // The fixed price of each non-bidding item is parsed from its adId and multiplied
                // by 1000; the group's best such price is kept.
                for (KeyboardDialog loader : (List<KeyboardDialog>) group.items) {
                    AdContext pid = loader.pid;
                    if (!pid.bidding) {
                        placementRequestItemPriceNotExist = false;
                        double price = PriceUtil.parsePrice(pid.adId) * 1000.0D;
                        if (currentBestPrice < price) {
                            currentBestPrice = price;
                        }
                    }
                }

                // The group is loaded when it has no non-bidding items, when no bidding ad has a
                // price yet, or when its best fixed price is at least the bidding price. For
                // example, bestBiddingPrice 5.0 against a group best of 3.0 skips loading and
                // reports the bidding result instead.
                if (placementRequestItemPriceNotExist || (bestBiddingPrice == 0 || bestBiddingPrice <= currentBestPrice)) {
                    ArrayList<AdLoader> checkList = new ArrayList<>();
                    for (KeyboardDialog loader : (List<KeyboardDialog>) group.items) {
                        AdContext pid = loader.pid;
                        if (pid.bidding) {
                            //跳过竞价Loader
                            continue;
                        }
                        AdLoader checkLoader = (AdLoader) loadContext.loaders.get(pid);
                        if (checkLoader == null) {
                            continue;
                        }
                        // Loaders with a valid cache entry are not reloaded.
                        AdCache cache = AdLoaderRegistry.instance.findCache(checkLoader.getPid().adId, checkLoader.getCacheKey());
                        if (cache != null && cache.isValid()) {
                            continue;
                        }

                        boolean isForbidPlatform = this.forbidPlatforms != null && this.forbidPlatforms.contains(loader.pid.platform.name);
                        if (isForbidPlatform) {
                            AdContext pidBean2 = loader.pid;
                            String appid1 = pidBean2.adId;
                            String type1 = pidBean2.type;
                            ((SharedHelper) reporter).logEvent("ld_aid_forbid", "aid", appid1, "ssp", type1);
                            continue;
                        }

                        // When the layer strategy says this layer should be skipped, a loader not
                        // yet loaded is skipped and the jump is logged. The log carries the
                        // configured layer values when this slot's stored config parses as a JSON
                        // array.
                        if (loadContext.slot.layerStrategyEnabled && !checkLoader.isLoaded()) {
                            String strategy_info = FeedAdLoadListener.configStore.getString(loadContext.slot.slotId, "");
                            if (strategy != null) {
                                SerialSlot slotBean1 = loadContext.slot;
                                String sidName = slotBean1.slotId;
                                if (strategy.shouldSkipLevel(layer + 1, slotBean1.groups.size())) {
                                    AdContext pidBean2 = loader.pid;
                                    String appid1 = pidBean2.adId;
                                    int layer1 = layer + 1;
                                    String platform1 = pidBean2.platform.name;
                                    int highest_level_rate = AdLoadHelper.highestLevel;
                                    String.valueOf(strategy.payload);
                                    try {
                                        if (TextUtils.isEmpty(strategy_info)) {
                                            ((SharedHelper) reporter).logLoaderJump(null, appid1, layer1, platform1, highest_level_rate);
                                            continue;
                                        }
                                        JSONArray jsonArray = new JSONArray();
                                        JSONArray array = new JSONArray(strategy_info);
                                        for (int index = 0; index < array.length(); index++) {
                                            jsonArray.put(array.optJSONObject(index).optInt("layer"));
                                        }
                                        ((SharedHelper) reporter).logLoaderJump(jsonArray, appid1, layer1, platform1, highest_level_rate);
                                        continue;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        continue;
                                    }
                                }
                            }
                        }

                        // Adding to pendingLoaders before onLoaderSuccess makes its remove
                        // succeed, so an already loaded ad ends the load with reportBiddingResult
                        // and notifySuccess. The rest of the group is not started.
                        pendingLoaders.add(loader);
                        if (checkLoader.isLoaded()) {
                            reportReady(loader.pid.adId, layer + 1, loader.pid.type);
                            onLoaderSuccess(loader, true);
                            return;
                        }

                        checkList.add(checkLoader);
                    }

                    // If every item was skipped, the group counts as done and the next one is
                    // tried.
                    if (checkList.isEmpty()) {
                        AdLog.warn("No group which ready to load found in SerialSid(%s)", loadContext.slot.slotId);
                        loadNext();
                        return;
                    }

                    for (AdLoader loader : checkList) {
                        loader.load(context, listener, (AdSessionInfo) sessionInfo);
                    }
                    // Message 100, with this handler as its object, is armed for the group
                    // timeout, replacing any earlier one.
                    loadContext.handler.removeMessages(100, this);
                    Message message = loadContext.handler.obtainMessage(100, this);
                    loadContext.handler.sendMessageDelayed(message, group.timeout);
                } else {
                    // 竞价价格高于本层最高价格, 直接以竞价结果回调成功
                    if (!isActive()) {
                        return;
                    }
                    reportBiddingResult();
                    notifySuccess();
                }
            }
        }
    }

    /**
     * Starts each bidding item that lacks a valid cache and records it as 0 in loaderStates; a
     * loaded bidding loader is marked expired before the cache check. Message 101 is armed with
     * the longest timeout over all bidding items, skipped ones included. If nothing starts,
     * allBiddingFailed becomes true so the waiting logic moves on.
     */
    public final void startBidding() {
        if (!loadContext.includeBidding) {
            allBiddingFailed = true;
            return;
        }
        allBiddingFailed = false;
        synchronized (loadContext) {
            ArrayList<AdLoader> checkList = new ArrayList<>();
            long maxTime = 0L;
            for (KeyboardDialog item : (List<KeyboardDialog>) loadContext.biddingItems) {
                long currentTime = item.timing.timeout;
                if (currentTime > maxTime) {
                    maxTime = currentTime;
                }

                AdLoader checkLoader = LoadContext.findLoader(loadContext, item);
                if (checkLoader != null) {
                    if (checkLoader.isLoaded()) {
                        checkLoader.setExpired(true);
                    }
                    AdCache cache = AdLoaderRegistry.instance.findCache(checkLoader.getPid().adId, checkLoader.getCacheKey());

                    if (cache != null && cache.isValid()) {
                        continue;
                    }
                    loaderStates.put(item, 0);
                    checkList.add(checkLoader);
                }
            }

            if (!checkList.isEmpty()) {
                for (AdLoader item : checkList) {
                    item.load(context, listener, (AdSessionInfo) sessionInfo);
                }
                Message message = loadContext.handler.obtainMessage(101, this);
                loadContext.handler.sendMessageDelayed(message, maxTime);
            } else {
                allBiddingFailed = true;
            }
        }
    }

}
