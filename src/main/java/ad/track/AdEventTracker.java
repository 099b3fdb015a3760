/*
 * Turns ad lifecycle callbacks for loading, showing, clicks, rewards and video completion or
 * skipping into analytics events, sent through an AdStats instance built from the AdContext when
 * the tracker is constructed. Each report looks up an EventLogger, either the newest entry in
 * pendingLoads or the one found for the ad, and derives the session and timestamp from it. Several
 * reports also notify the registered AdListeners while holding the listener collection's lock. A
 * successful show also updates stored price totals and releases resources. It can also register a
 * deferred task for the current activity. One-shot static flags in AdEnvironment are consumed and
 * reset to -1.
 */
package ad.track;

import adconfig.AdContext;
import adcore.AdListener;
import adcore.PriceCache;
import adcore.PriceUtil;
import app.core.SharedHelper;
import adsdk.AdEnvironment;
import adsdk.AdFactory;
import adsdk.AdHook;
import adsdk.AdRequest;
import app.keyboard.AdLog;
import app.keyboard.AdStats;
import adstats.StatsEvent;
import dispatch.DeferredTask;
import app.oaid.AuthViewCallback;
import app.oaid.OpenIdClient;
import registry.Registries;
import registry.Registry;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AdEventTracker extends BaseAdTracker {
  /**
   * Built once in the constructor from the placement id, type and source id of the AdContext;
   * every report method sends its events through it.
   */
  public final AdStats analytics;

  public AdEventTracker(AdFactory adFactory, AdContext adContext) {
    this(adFactory, adContext, true, false, false);
  }

  /**
   * The super constructor runs first, so adContext is set before createAnalytics reads it; the
   * last two flags are not read here.
   */
  public AdEventTracker(AdFactory adFactory, AdContext adContext, boolean flag, boolean unusedFlag, boolean spareFlag) {
    super(adFactory, adContext, flag);
    this.analytics = this.createAnalytics();
  }

  /**
   * Called from the constructor, so an override runs before any subclass field initializers have
   * run.
   */
  public AdStats createAnalytics() {
    Object dispatcher = AdStats.dispatcher;
    AdContext adContext = this.adContext;
    AdStats analytics = new AdStats(adContext.placementId, adContext.type, adContext.source.id);
    return analytics;
  }

  /**
   * Returns "" rather than null when the map is null or has no "tid" entry, so callers can always
   * put the result into an event extra.
   */
  public static String extractTid(Map extras) {
    return extras == null ? "" : ((String)extras.get("tid")) == null ? "" : ((String)extras.get("tid"));
  }

  @Override  // ad.track.BaseAdTracker
  public final void onLoadFailed(int code, String message) {
    super.onLoadFailed(code, message);
    // The failed load is taken to be the newest queued one; peekLast returns null on an empty
    // deque, and that null is passed on to sessionOf and timestampOf.
    EventLogger logger = (EventLogger)this.pendingLoads.peekLast();
    AdSessionInfo session = BaseAdTracker.sessionOf(logger);
    // This sentinel code reports the message itself as the error
    Object error = code == -975312468 ? message : this.toErrorObject(code, message);
    // Null is passed as the ad, since no ad object exists for a failed load.
    this.analytics.track(null, "ld_err", BaseAdTracker.timestampOf(logger), session, new Object[]{"err", error});
  }

  @Override  // ad.track.BaseAdTracker
  public final void onLoadStart(AdRequest request) {
    super.onLoadStart(request);
    // peekLast reads the newest entry only after super.onLoadStart has run.
    EventLogger logger = (EventLogger)this.pendingLoads.peekLast();
    AdSessionInfo session = BaseAdTracker.sessionOf(logger);
    this.analytics.track(null, "ld_start", BaseAdTracker.timestampOf(logger), session, new Object[0]);
  }

  @Override  // ad.track.BaseAdTracker
  public final void onLoadSucceeded(Object ad, EventLogger logger, String... tids) {
    AdHook hook = AdEnvironment.hook;
    if(hook != null) {
      BaseAdTracker tracker = (BaseAdTracker)this.holder.state;
      AdContext context = tracker.adContext;
      tracker.breakCycle();
      String type = context.type;
      String sourceName = context.source.name;
      hook.delegate.getClass();
    }
    // Iterating while holding the listener collection's lock keeps the loop consistent with code
    // that adds or removes listeners under the same lock.
    synchronized(this.listeners) {
      for(Object listener: this.listeners) {
        ((AdListener)listener).onLoaded();
      }
    }
    AdSessionInfo session = BaseAdTracker.sessionOf(logger);
    // Only the first tid is used; a null or empty first tid falls through to an event with no
    // extras.
    if(tids.length > 0 && !TextUtils.isEmpty(tids[0])) {
      this.analytics.track(ad, "ld_succeed", BaseAdTracker.timestampOf(logger), session, new Object[]{"tid", tids[0]});
      return;
    }
    this.analytics.track(ad, "ld_succeed", BaseAdTracker.timestampOf(logger), session, new Object[0]);
  }

  public final void reportAdShown(Object ad) {
    // Nothing is tracked while disabled; reportShowSucceeded clears the flag again.
    if(this.disabled) {
      return;
    }
    HashMap extras = new HashMap();
    if(this.disabled) {
      return;
    }
    // addExtras fills the map and the tid is read back out of it, so the impression carries
    // whatever tid the base class supplies, or "" if none.
    super.addExtras(extras, ad);
    EventLogger logger = this.findLogger(ad);
    AdSessionInfo session = BaseAdTracker.sessionFor(ad, logger);
    long timestamp = BaseAdTracker.timestampOf(logger);
    String tid = AdEventTracker.extractTid(extras);
    this.analytics.trackImpression(ad, timestamp, session, tid);
  }

  /**
   * Unlike reportAdShown, the tid is put in the map before addExtras, and the impression uses the
   * caller's tid directly.
   */
  public final void reportAdShownWithTid(Object ad, String tid) {
    if(this.disabled) {
      return;
    }
    HashMap extras = new HashMap();
    extras.put("tid", tid);
    super.addExtras(extras, ad);
    EventLogger logger = this.findLogger(ad);
    AdSessionInfo session = BaseAdTracker.sessionFor(ad, logger);
    this.analytics.trackImpression(ad, BaseAdTracker.timestampOf(logger), session, tid);
  }

  /**
   * Listeners are notified first; the click event is then built and posted directly to the "ad"
   * channel with the flag argument, which track does not take.
   */
  public final void reportClick(Object ad, boolean flag, HashMap map) {
    AdHook hook = AdEnvironment.hook;
    if(hook != null) {
      BaseAdTracker tracker = (BaseAdTracker)this.holder.state;
      AdContext context = tracker.adContext;
      String type = context.type;
      String sourceName = context.source.name;
      hook.delegate.getClass();
    }
    synchronized(listeners) {
      for(Object listener: listeners) {
        Registry registry = Registries.DEFAULT;
        ((AdListener)listener).onClicked(map);
      }
    }
    EventLogger logger = this.findLogger(ad);
    AdSessionInfo session = BaseAdTracker.sessionFor(ad, logger);
    Registry registry = Registries.DEFAULT;
    // A null map or a missing tid gives "".
    String tid = map == null || (map.get("tid") == null) ? "" : ((String)map.get("tid"));
    AdStats adStats = this.analytics;
    long timestamp = BaseAdTracker.timestampOf(logger);
    adStats.getClass();
    Object[] extras = AdStats.tidExtras(tid);
    // clickFlag is a process-wide one-shot value where -1 means unset; when set, it is attached as
    // "clT" to this click only and then reset, so the next click does not repeat it.
    if(AdEnvironment.clickFlag != -1) {
      extras = AdStats.concat(extras, new Object[]{"clT", AdEnvironment.clickFlag});
      AdEnvironment.clickFlag = -1;
    }
    // Extra parameters for this placement id and the "click" action are appended only when the
    // client returns some.
    Object[] clickExtras = OpenIdClient.getInstance().extraParams(adStats.pid, "click");
    if(clickExtras != null) {
      extras = AdStats.concat(extras, clickExtras);
    }
    StatsEvent event = new StatsEvent(adStats, timestamp, session, "onclick", flag, extras, ad);
    AdStats.dispatcher.post("ad", event);
  }

  /**
   * A null or empty tids array passes a null map, which reportClick turns into tid "".
   */
  public final void reportClickWithTid(Object ad, boolean flag, String... tids) {
    HashMap map1;
    if(tids == null || tids.length == 0) {
      map1 = null;
    }
    else {
      map1 = new HashMap();
      map1.put("tid", tids[0]);
    }
    this.reportClick(ad, flag, map1);
  }

  public final void reportLoadFailed(String message, String tid) {
    // The sentinel code makes the message text, not a number, the "err" value.
    this.reportLoadFailedWithCode(-975312468, message, tid);
  }

  public final void reportLoadFailedWithCode(int code, String message, String tid) {
    // Calls the base onLoadFailed rather than this class's override, so only one ld_err event is
    // tracked, this one with a tid.
    super.onLoadFailed(code, message);
    EventLogger logger = (EventLogger)this.pendingLoads.peekLast();
    AdSessionInfo session = BaseAdTracker.sessionOf(logger);
    Object error = code == -975312468 ? message : this.toErrorObject(code, message);
    long timestamp = BaseAdTracker.timestampOf(logger);
    this.analytics.track(null, "ld_err", timestamp, session, new Object[]{"err", error, "tid", tid});
  }

  public final void reportLoadStartWithTid(AdRequest request, String tid) {
    super.onLoadStart(request);
    EventLogger logger = (EventLogger)this.pendingLoads.peekLast();
    AdSessionInfo session = BaseAdTracker.sessionOf(logger);
    this.analytics.track(null, "ld_start", BaseAdTracker.timestampOf(logger), session, new Object[]{"tid", tid});
  }

  public final void reportRewardGranted(Object ad, boolean valid, int code, HashMap map) {
    AdHook hook = AdEnvironment.hook;
    if(hook != null) {
      BaseAdTracker tracker = (BaseAdTracker)this.holder.state;
      AdContext context = tracker.adContext;
      String type = context.type;
      String sourceName = context.source.name;
      hook.delegate.getClass();
    }
    synchronized(listeners) {
      // A null map is replaced by a fresh one for the listeners only; every listener gets the same
      // map with session info added, while the tid below is still read from the original argument.
      HashMap map1 = map == null ? new HashMap() : map;
      this.addSessionInfo(map1, ad);
      for(Object listener: listeners) {
        ((AdListener)listener).onReward(map1, code, valid);
      }
    }
    EventLogger logger = this.findLogger(ad);
    AdSessionInfo session = BaseAdTracker.sessionFor(ad, logger);
    Registry registry = Registries.DEFAULT;
    String tid = map == null || (map.get("tid") == null) ? "" : ((String)map.get("tid"));
    AdStats adStats = this.analytics;
    long timestamp = BaseAdTracker.timestampOf(logger);
    adStats.getClass();
    // Example: tid "" with valid true and code 0 gives {"valid", true, "err", 0}; a tid "t1" puts
    // {"tid", "t1"} in front of those.
    Object[] extras = TextUtils.isEmpty(tid) ? new Object[]{"valid", valid, "err", code} : new Object[]{"tid", tid, "valid", valid, "err", code};
    // Only the first pair from extrasFor is appended.
    List pairs = adStats.extrasFor(ad);
    if(pairs != null && !pairs.isEmpty()) {
      Pair pair = (Pair)pairs.get(0);
      extras = AdStats.concat(extras, new Object[]{pair.first, pair.second});
    }
    this.analytics.track(ad, "reward", timestamp, session, extras);
  }

  /**
   * The reward code is always 0 here; with no tids the map is null and the event carries no tid.
   */
  public final void reportRewardGrantedWithTid(Object ad, boolean valid, String... tids) {
    HashMap extras = tids.length == 0 ? null : new HashMap();
    if(extras != null) {
      extras.put("tid", tids[0]);
    }
    this.reportRewardGranted(ad, valid, 0, extras);
  }

  public final void reportShowFailed(int code, Object ad, String message) {
    // handleAdError gets null extras; the event records the numeric code as "err".
    this.handleAdError(code, message, null);
    EventLogger logger = this.findLogger(ad);
    AdSessionInfo session = BaseAdTracker.sessionFor(ad, logger);
    long timestamp = BaseAdTracker.timestampOf(logger);
    this.analytics.track(ad, "sh_failed", timestamp, session, new Object[]{"err", code});
  }

  public final void reportShowFailedWithCode(String message, String tid, int code, Object ad) {
    HashMap extras = new HashMap();
    extras.put("tid", tid);
    this.handleAdError(code, message, extras);
    EventLogger logger = this.findLogger(ad);
    AdSessionInfo session = BaseAdTracker.sessionFor(ad, logger);
    long timestamp = BaseAdTracker.timestampOf(logger);
    this.analytics.track(ad, "sh_failed", timestamp, session, new Object[]{"err", code, "tid", tid});
  }

  public final void reportShowFailedWithTid(String message, Object ad, String... tids) {
    HashMap extras = new HashMap();
    if(tids.length > 0) {
      extras.put("tid", tids[0]);
    }
    // The base handler gets code 0, while the event records the message text as "err"; an empty
    // first tid becomes "".
    this.handleAdError(0, message, extras);
    EventLogger logger = this.findLogger(ad);
    AdSessionInfo session = BaseAdTracker.sessionFor(ad, logger);
    String tid = tids.length <= 0 || TextUtils.isEmpty(tids[0]) ? "" : tids[0];
    long timestamp = BaseAdTracker.timestampOf(logger);
    this.analytics.track(ad, "sh_failed", timestamp, session, new Object[]{"err", message, "tid", tid});
  }

  /**
   * Tracks "sh_start" without notifying listeners.
   */
  public final void reportShowStart(Object ad, String... tids) {
    EventLogger logger = this.findLogger(ad);
    AdSessionInfo session = BaseAdTracker.sessionFor(ad, logger);
    String tid = tids.length <= 0 || TextUtils.isEmpty(tids[0]) ? "" : tids[0];
    long timestamp = BaseAdTracker.timestampOf(logger);
    this.analytics.track(ad, "sh_start", timestamp, session, new Object[]{"tid", tid});
  }

  public final void reportShowSucceeded(Object ad, boolean flag, HashMap map) {
    // Re-enables reporting first, then updates price totals, releases resources, schedules the
    // open-id work, notifies listeners, posts the event and finally informs the adapter listener.
    this.disabled = false;
    AdContext adContext = this.adContext;
    String pid = adContext.placementId;
    double cpm = adContext.cpm;
    com.bumptech.glide.g_2 priceStore = PriceCache.store;
    if(TextUtils.isEmpty(pid)) {
      AdLog.error("update ad cpm show price error : pid null");
    }
    else {
      com.bumptech.glide.g_2 cache = PriceCache.store;
      // The stored totals are read and updated while holding the cache lock, so two shows updating
      // at once do not both start from the same old value.
      synchronized(cache) {
        Double cachedPrice = (Double)cache.a.get(pid);
        double price;
        if(cachedPrice != null) {
          price = cachedPrice;
        }
        else {
          // -2.0 marks a placement with no cached price.
          price = -2.0;
        }
        // No cached price for this placement: count the show and accumulate its base price
        if(price == -2.0) {
          // cpm is a price per thousand shows, so a cpm of 5.0 adds 0.005 per show.
          double basePrice = cpm / 1000.0;
          SharedPreferences prefs = SharedHelper.prefs;
          // The per-placement show count lives under the bare pid key and is incremented even when
          // basePrice is 0.
          int showCount = prefs.getInt(pid, 0);
          AdLog.info("show count for no cpm ad:" + showCount);
          SharedPreferences.Editor editor = SharedHelper.editor;
          editor.putInt(pid, showCount + 1);
          if(basePrice == 0.0) {
            editor.apply();
          }
          else {
            // Doubles are stored as raw long bits because SharedPreferences has no double type; a
            // missing key reads as 0L, which decodes to 0.0. Example: a stored 0.01 plus 0.005
            // writes back 0.015 under pid + "_".
            double placementTotal = Double.longBitsToDouble(prefs.getLong(pid + "_", 0L)) + basePrice;
            editor.putLong(pid + "_", Double.doubleToRawLongBits(placementTotal));
            // The same amount is also added to a running total kept across all placements.
            double priceByBasePrice = Double.longBitsToDouble(prefs.getLong("key_price_by_baseprice", 0L));
            AdLog.info("update PriceByBasePrice");
            editor.putLong("key_price_by_baseprice", Double.doubleToRawLongBits(priceByBasePrice + basePrice));
            editor.apply();
          }
        }
        else {
          // With a cached price, the per-placement counters are skipped and the price is added to
          // the overall total instead.
          double totalPrice = Double.longBitsToDouble(PriceUtil.prefs.getLong("key_price_total", 0L)) + price;
          AdLog.info("update totalPrice");
          PriceUtil.saveTotalPrice(totalPrice);
        }
      }
    }
    // releasePerAd decides whether this ad is released or only breakCycle is called.
    if(this.adContext.releasePerAd) {
      this.releaseAd(ad);
    }
    else {
      this.breakCycle();
    }
    AdHook hook = AdEnvironment.hook;
    if(hook != null) {
      BaseAdTracker tracker = (BaseAdTracker)this.holder.state;
      AdContext context = tracker.adContext;
      String type = context.type;
      String sourceName = context.source.name;
      hook.delegate.getClass();
    }
    // Listeners get the ad type and session info in this map; when map is null a fresh one is
    // used, but the tid below comes from the original argument.
    HashMap map1 = map == null ? new HashMap() : map;
    map1.put("type", this.adContext.type);
    this.addSessionInfo(map1, ad);
    OpenIdClient openIdClient = OpenIdClient.getInstance();
    AdFactory adFactory = this.factory;
    // A task holding this client, factory and ad runs 100 ms later on the looper of the calling
    // thread.
    new Handler().postDelayed(new androidx.room.d_2(2, openIdClient, adFactory, ad), 100L);
    OpenIdClient activityClient = OpenIdClient.getInstance();
    AdFactory currentFactory = this.factory;
    DeferredTask task = new DeferredTask(this, ad, map1, 7);
    activityClient.getClass();
    // Only for ad types 3 and 6 are earlier callbacks cleared and the deferred task stored under a
    // weak reference to the current activity; with no current activity nothing is stored and
    // activityRef stays null.
    if(currentFactory.adType == 3 || currentFactory.adType == 6) {
      ((HashMap)activityClient.callbacks).clear();
      activityClient.activityRef = null;
      Activity activity = AuthViewCallback.getInstance().currentActivity();
      if(activity != null) {
        activityClient.activityRef = new WeakReference(activity);
        ((HashMap)activityClient.callbacks).put(activityClient.activityRef, task);
      }
    }
    synchronized(listeners) {
      for(Object listener: listeners) {
        Registry registry = Registries.DEFAULT;
        ((AdListener)listener).onShown(map1);
      }
    }
    EventLogger logger = this.findLogger(ad);
    AdSessionInfo session = BaseAdTracker.sessionFor(ad, logger);
    long timestamp = BaseAdTracker.timestampOf(logger);
    Registry registry = Registries.DEFAULT;
    String tid = map == null || (map.get("tid") == null) ? "" : ((String)map.get("tid"));
    AdStats adStats = this.analytics;
    adStats.getClass();
    Object[] extras = AdStats.tidExtras(tid);
    // freeUserFlag is one-shot like clickFlag: when it is set, "freeU" is true only if the flag is
    // 0, and the flag is then reset to -1.
    if(AdEnvironment.freeUserFlag != -1) {
      extras = AdStats.concat(extras, new Object[]{"freeU", AdEnvironment.freeUserFlag == 0});
      AdEnvironment.freeUserFlag = -1;
    }
    StatsEvent event = new StatsEvent(adStats, timestamp, session, "sh_succeed", flag, extras, ad);
    AdStats.dispatcher.post("ad", event);
    // The adapter listener gets the same timestamp as the posted event.
    this.adapterListener.onAdShown(ad, session.placementId, timestamp);
  }

  /**
   * Converts tids to a map the same way reportClickWithTid does.
   */
  public final void reportShowSucceededWithTid(Object ad, boolean flag, String... tids) {
    HashMap map1;
    if(tids == null || tids.length == 0) {
      map1 = null;
    }
    else {
      map1 = new HashMap();
      map1.put("tid", tids[0]);
    }
    this.reportShowSucceeded(ad, flag, map1);
  }

  public final void reportVideoComplete(Map extras, Object ad) {
    AdHook hook = AdEnvironment.hook;
    if(hook != null) {
      BaseAdTracker tracker = (BaseAdTracker)this.holder.state;
      AdContext context = tracker.adContext;
      String type = context.type;
      String sourceName = context.source.name;
      hook.delegate.getClass();
    }
    synchronized(listeners) {
      // A null map is replaced inside the lock, so the listeners and the tracked tid both see the
      // same non-null map.
      if(extras == null) {
        extras = new HashMap();
      }
      for(Object listener: listeners) {
        ((AdListener)listener).onVideoComplete(extras);
      }
    }
    EventLogger logger = this.findLogger(ad);
    AdSessionInfo session = BaseAdTracker.sessionFor(ad, logger);
    this.analytics.track(ad, "video_complete", BaseAdTracker.timestampOf(logger), session, new Object[]{"tid", AdEventTracker.extractTid(extras)});
  }

  public final void reportVideoSkip(HashMap map, Object ad) {
    AdHook hook = AdEnvironment.hook;
    if(hook != null) {
      BaseAdTracker tracker = (BaseAdTracker)this.holder.state;
      AdContext context = tracker.adContext;
      String type = context.type;
      String sourceName = context.source.name;
      hook.delegate.getClass();
    }
    synchronized(listeners) {
      // The map goes to listeners as it is, even null; extractTid below accepts null.
      for(Object listener: listeners) {
        ((AdListener)listener).onVideoSkip(map);
      }
    }
    EventLogger logger = this.findLogger(ad);
    AdSessionInfo session = BaseAdTracker.sessionFor(ad, logger);
    this.analytics.track(ad, "video_skip", BaseAdTracker.timestampOf(logger), session, new Object[]{"tid", AdEventTracker.extractTid(map)});
  }

  /**
   * The default reports the numeric code itself; subclasses can override it to report another
   * object.
   */
  public Object toErrorObject(int code, String message) {
    return code;
  }
}
