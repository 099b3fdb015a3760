/*
 * Bundles many unrelated helpers into one class, where the integer type chooses the role and
 * primary and secondary hold that role's state. The roles include a grouped least-recently-used
 * map of pooled bitmaps keyed by size and config, a registry of per-key locks, a registry of class
 * lists, ad session tracking, listeners that bridge ad SDK callbacks to adapters, a log-file
 * uploader, image orientation readers, and fetch callbacks that report back to a SourceLoader.
 * Each method casts primary and secondary to the types its role expects, so calling it on an
 * instance built for another role throws ClassCastException. Bitmap pooling uses two instances:
 * one built with type 7 keeps an AttributeKey factory in primary and a nested type-8 grouped map
 * in secondary, and forwards puts, gets and evictions to that map.
 */
package app.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import backend.ClientConfig;
import backend.ContextClient;
import bitmap.BufferedStream;
import bitmap.DecodeCallbacks;
import bitmap.DrawableHolder;
import bitmap.PooledBitmap;
import bridge.ResponseCallback;
import cache.KeyLock;
import callback.AdCallback;
import app.deviceid.CallbackHolder;
import check.Checks;
import app.ad.ClickCallback;

import com.bumptech.glide.load.data.d_2;
import com.bumptech.glide.load.data.e_2;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.win.opensdk.PBDrawVideo;
import com.win.opensdk.PBDrawVideoListener;
import com.win.opensdk.PBError;
import com.win.opensdk.PBNative;
import com.win.opensdk.PBNativeListener;

import decoder.HeaderDecodedListener;
import engine.CacheStrategy;
import engine.FetchCallback;
import engine.OriginalKey;
import engine.ResourceHandle;
import engine.SourceLoader;
import engine.SwitchCacheStrategy;
import factory.InstanceFactory;
import files.JsonAdParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import load.DataEncoder;
import load.DataKey;
import load.DataOrigin;
import load.HeaderParser;
import load.LoadOptions;
import load.OrientationReader;
import locks.LockPool;
import model.LoadRequest;
import nativead.ExpressAdItem;
import nativead.ExpressAdListener;
import nativead.NativeAdItem;
import nativead.NativeAdLoader;
import nativead.UnifiedAdItem;
import ad.adapter.VideoNativeAdapter;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import pool.ArrayBufferPool;
import pool.AttributeKey;
import pool.BitmapStore;
import pool.ContextHolder;
import pool.LinkedEntry;
import pool.PoolKey;
import pool.PoolStrategy;
import provider.ValueProvider;
import registry.ClassEntry;
import app.ad.serial.SerialSlot;
import schema.SerialTable;
import schema.SlotEntry;
import schema.SlotGroup;
import schema.TableEntry;
import schema.TableGroup;
import sink.CommitSink;
import stats.AdEvent;
import app.keyboard.AdLog;
import app.keyboard.AdStats;
import ad.track.AdEventTracker;
import tracking.AdInfo;
import tracking.AdSession;
import ad.track.AdSessionInfo;
import tracking.TrackingUtils;
import util.BitmapUtils;
import util.ByteBuffers;
import util.ClassTripleKey;
import util.ExceptionCapturingStream;

public final class TypedDelegate implements OrientationReader, d_2, PoolStrategy,
        DataEncoder, DecodeCallbacks, NativeExpressMediaListener,
        NativeADUnifiedListener, PBDrawVideoListener, PBNativeListener,
        InstanceFactory {
    // Selects which role this instance plays; primary and secondary hold that role's state.
    public final int type;
    public Object primary;
    public Object secondary;

    /**
     * Builds the default state for a type. Type 8 gets a LinkedEntry head and an entry map (the
     * grouped map). Type 9 gets a lock map and a LockPool, which releaseLock uses. Type 29 gets
     * only a map in secondary. Type 15 gets an ArrayMap, which putCacheEntry uses. Type 16 gets a
     * key list and a bucket map, which getListForKey and findRegisteredTypes use. Types 17, 25, 26
     * and 27 leave both fields null. Any other value, such as 7, gets a key factory plus a nested
     * type-8 map.
     */
    public TypedDelegate(int i) throws XmlPullParserException {
        this.type = i;
        Object value;
        if (i != 8) {
            if (i != 9) {
                if (i != 29) {
                    switch (i) {
                        case 15:
                            this.primary = new AtomicReference();
                            this.secondary = new ArrayMap();
                            return;
                        case 16:
                            this.primary = new ArrayList();
                            this.secondary = new HashMap();
                            return;
                        case 17:
                        case 25:
                        case 26:
                        case 27:
                            return;
                        default:
                            this.primary = new ContextHolder(0);
                            this.secondary = new TypedDelegate(8);
                            return;
                    }
                }
                this.secondary = new HashMap();
                return;
            }
            this.primary = new HashMap();
            value = new LockPool(4, 0);
            this.secondary = value;
            return;
        }
        this.primary = new LinkedEntry(null);
        value = new HashMap();
        this.secondary = value;
    }

    // Sends the newest finished log file and deletes it together with the older ones;
    // if sending fails, that file is kept.
    public static void uploadLogs(TypedDelegate typedDelegate) throws JSONException {
        synchronized (typedDelegate) {
            File file = (File) typedDelegate.primary;
            if (file == null || !file.exists() || !((File) typedDelegate.primary).isDirectory() || ((File) typedDelegate.primary).list().length == 0) {
                return;
            }
            ArrayList arrayList = new ArrayList();
            for (String name : ((File) typedDelegate.primary).list()) {
                arrayList.add(name);
            }
            // Log names are sorted as strings, so yyyyMMdd.log names fall in date order and the
            // last one is the newest.
            Collections.sort(arrayList);
            String str = (String) arrayList.get(arrayList.size() - 1);
            int size = arrayList.size();
            // Today's log may still be growing, so it is skipped: the one before it is sent
            // instead, and size is reduced so that today's file is not deleted. With three files
            // where the last is today's, size becomes 2 and the second file is sent.
            if (str.equals(new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".log")) {
                // A lone log for today leaves nothing finished to send, so the method returns with
                // no deletion.
                if (arrayList.size() < 2) {
                    return;
                }
                size--;
                str = (String) arrayList.get(arrayList.size() - 2);
            }
            String content = JsonAdParser.read(((File) typedDelegate.primary).getAbsolutePath(), str);
            JSONObject jSONObject = new JSONObject();
            // The file text is wrapped as the error field of a small JSON object; if that fails,
            // an empty string is committed instead.
            try {
                jSONObject.put("type", "id");
                jSONObject.put("error", content);
                content = jSONObject.toString();
            } catch (Exception e) {
                content = "";
            }
            // After any earlier decrement, the sent file sits at index size - 1, so one more
            // decrement keeps it when commit reports failure.
            if (!((CommitSink) typedDelegate.secondary).commit(content)) {
                size--;
            }
            // Deletes every file below index size, which covers all logs older than the sent one
            // and, when commit succeeded, the sent file too.
            for (int i = 0; i < size; i++) {
                String name = (String) arrayList.get(i);
                new File((File) typedDelegate.primary, name).delete();
            }
        }
    }

    /**
     * Decodes through ImageDecoder with a HeaderDecodedListener that receives the requested size
     * and options. Only an AnimatedImageDrawable is accepted, and any other drawable type ends in
     * an IOException.
     */
    public static DrawableHolder decodeAnimatedDrawable(ImageDecoder.Source source, int width, int height, LoadOptions options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new HeaderDecodedListener(width, height, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new DrawableHolder((AnimatedImageDrawable) decodeDrawable, 2);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    /**
     * getBitmapKey and getSizeKey both build their text here, so a stored bitmap and a request
     * with the same width, height and config produce identical strings.
     */
    public static String formatSizeKey(int width, int height, Bitmap.Config config) {
        StringBuilder builder = androidx.concurrent.futures.a.r("[", width, "x", height, "], ");
        builder.append(config);
        return builder.toString();
    }

    /**
     * Drops one interested thread from the KeyLock for this key under the instance monitor. When
     * the count reaches zero, the lock is removed from the map and handed back to the LockPool.
     * The lock itself is unlocked only after that bookkeeping and outside the monitor.
     */
    public final void releaseLock(String str) {
        KeyLock keyLock;
        synchronized (this) {
            Object value = ((Map) this.primary).get(str);
            // Releasing a key that has no entry in the map fails here with the Checks message
            // instead of with a later NullPointerException.
            Checks.notNull(value, "Argument must not be null");
            keyLock = (KeyLock) value;
            int threads = keyLock.interestedThreads;
            // A count already at zero means the release has no matching hold, so it is rejected
            // instead of letting the count go negative.
            if (threads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str
                        + ", interestedThreads: " + keyLock.interestedThreads);
            }
            if ((keyLock.interestedThreads = threads - 1) == 0) {
                KeyLock removed = (KeyLock) ((Map) this.primary).remove(str);
                // Confirms that the map held the same KeyLock whose count was just decremented
                // before that lock is recycled into the pool.
                if (!removed.equals(keyLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + keyLock
                            + ", but actually removed: " + removed + ", safeKey: " + str);
                }
                ((LockPool) this.secondary).release(removed);
            }
        }
        keyLock.lock.unlock();
    }

    /**
     * Walks from the tail (head.prev) toward the head and removes the last value of the first
     * entry that still holds one. Entries found empty on the way are unlinked, dropped from the
     * map and have their key offered. With head, A(2 values), B(empty), C(1 value), a first call
     * returns C's value. A second call unlinks C and then B, and returns A's last value. The
     * method returns null once every entry is empty.
     */
    public final Object evictLast() {
        LinkedEntry entry = ((LinkedEntry) this.primary).prev;
        Object obj = null;
        while (!entry.equals((LinkedEntry) this.primary)) {
            List list = entry.values;
            if ((list != null ? list.size() : 0) > 0) {
                List list2 = entry.values;
                obj = list2.remove(list2.size() - 1);
            }
            if (obj != null) {
                return obj;
            }
            LinkedEntry previous = entry.prev;
            previous.next = entry.next;
            entry.next.prev = previous;
            Object key = entry.key;
            ((Map) this.secondary).remove(key);
            ((PoolKey) key).offer();
            // entry.prev was not changed by the unlink, so the walk continues toward the head from
            // the removed entry's old neighbour.
            entry = entry.prev;
        }
        return null;
    }

    /**
     * Looks up or creates the AdSession for this ad object while holding the session map's
     * monitor, then posts an sh_start event. The tid is the first extra argument when it is
     * non-empty and an empty string otherwise. The earlier started flag is passed along so that a
     * repeated start can be told apart. Afterwards the session is marked started and its callback
     * is cleared.
     */
    public final void startTrace(Object obj, String str, AdCallback adCallback, String... strArr) {
        synchronized (this.primary) {
            AdSession session = (AdSession) ((HashMap) this.primary).get(obj);
            if (session == null) {
                session = new AdSession(this, str, adCallback);
                ((HashMap) this.primary).put(obj, session);
            }
            AdEventTracker adEventTracker = (AdEventTracker) session.delegate.secondary;
            boolean started = session.started;
            AdInfo info = adEventTracker.resolveInfo(obj);
            AdSessionInfo sessionInfo = TrackingUtils.buildSessionInfo(obj, info);
            String tid = (strArr.length <= 0 || TextUtils.isEmpty(strArr[0])) ? "" : strArr[0];
            long timestamp = TrackingUtils.timestampOf(info);
            Object[] objArr = {"tid", tid};
            AdEvent event = new AdEvent(adEventTracker.analytics, timestamp, sessionInfo, "sh_start", started, objArr, obj);
            AdStats.dispatcher.post("ad", event);
            session.started = true;
            session.callback = null;
        }
    }

    /**
     * Stores a bitmap in the pool. A key is taken from the factory's queue when one is waiting (a
     * new one is created otherwise), filled with the bitmap's width, height and config, and filed
     * in the nested grouped map under that key.
     */
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        ContextHolder contextHolder = (ContextHolder) this.primary;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        PoolKey pooled = (PoolKey) ((Queue) contextHolder.queue).poll();
        AttributeKey key = (AttributeKey) (pooled == null ? contextHolder.create() : pooled);
        key.width = width;
        key.height = height;
        key.config = config;
        ((TypedDelegate) this.secondary).addToBucket(key, bitmap);
    }

    @Override
    public final Bitmap getBitmap2(int width, int height, Bitmap.Config config) {
        ContextHolder contextHolder = (ContextHolder) this.primary;
        PoolKey pooled = (PoolKey) ((Queue) contextHolder.queue).poll();
        AttributeKey key = (AttributeKey) (pooled == null ? contextHolder.create() : pooled);
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((TypedDelegate) this.secondary).getPooled(key);
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        SourceLoader loader = (SourceLoader) this.secondary;
        LoadRequest request = (LoadRequest) this.primary;
        LoadRequest activeRequest = loader.activeRequest;
        if (activeRequest != null && activeRequest == request) {
            SourceLoader currentLoader = (SourceLoader) this.secondary;
            LoadRequest currentRequest = (LoadRequest) this.primary;
            FetchCallback callback = currentLoader.callback;
            OriginalKey originalKey = currentLoader.originalKey;
            e_2 fetcher = currentRequest.fetcher;
            callback.onFetcherFailed(originalKey, exc, fetcher, fetcher.getDataSource());
        }
    }

    @Override
    public final String getBitmapKey(Bitmap bitmap) {
        return formatSizeKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public final int readImageOrientation(HeaderParser parser) throws IOException {
        switch (this.type) {
            case 3:
                try {
                    return parser.getOrientation((ByteBuffer) this.primary, (ArrayBufferPool) this.secondary);
                } finally {
                    ByteBuffers.rewind((ByteBuffer) this.primary);
                }
            default:
                try {
                    return parser.getStreamOrientation((InputStream) this.primary, (ArrayBufferPool) this.secondary);
                } finally {
                    ((InputStream) this.primary).reset();
                }
        }
    }

    @Override
    public final String getSizeKey(int width, int height, Bitmap.Config config) {
        return formatSizeKey(width, height, config);
    }

    @Override
    public final void onDataReady(Object obj) {
        SourceLoader loader = (SourceLoader) this.secondary;
        LoadRequest request = (LoadRequest) this.primary;
        LoadRequest activeRequest = loader.activeRequest;
        if (activeRequest != null && activeRequest == request) {
            SourceLoader currentLoader = (SourceLoader) this.secondary;
            LoadRequest currentRequest = (LoadRequest) this.primary;
            CacheStrategy cacheStrategy = currentLoader.helper.cacheStrategy;
            if (obj != null) {
                DataOrigin dataSource = currentRequest.fetcher.getDataSource();
                switch (((SwitchCacheStrategy) cacheStrategy).mode) {
                    case 1:
                        break;
                    case 2:
                        if (dataSource != DataOrigin.DATA_DISK_CACHE && dataSource != DataOrigin.MEMORY_CACHE) {
                            currentLoader.pendingData = obj;
                            currentLoader.callback.reschedule();
                            return;
                        }
                        break;
                    default:
                        if (dataSource == DataOrigin.REMOTE) {
                            currentLoader.pendingData = obj;
                            currentLoader.callback.reschedule();
                            return;
                        }
                        break;
                }
            }
            FetchCallback callback = currentLoader.callback;
            DataKey sourceKey = currentRequest.sourceKey;
            e_2 fetcher = currentRequest.fetcher;
            callback.onFetcherReady(sourceKey, obj, fetcher, fetcher.getDataSource(), currentLoader.originalKey);
        }
    }

    @Override
    public final Object get() {
        Context context = (Context) ((ValueProvider) this.primary).get();
        Object config = ((ValueProvider) this.secondary).get();
        return new ContextClient(context, (ClientConfig) config);
    }

    @Override
    public final int getBitmapSize(Bitmap bitmap) {
        return BitmapUtils.getByteSize(bitmap);
    }

    @Override
    public final void deliverBitmap(Bitmap bitmap, BitmapStore bitmapStore) {
        IOException iOException = ((ExceptionCapturingStream) this.secondary).exception;
        if (iOException == null) {
            return;
        }
        if (bitmap != null) {
            bitmapStore.put(bitmap);
        }
        // sneakyThrow never returns; the throw keyword is there so the compiler sees this path as
        // ending.
        throw sneakyThrow(iOException);
    }

    @Override
    public final int getSourceType(LoadOptions options) {
        return ((DataEncoder) this.secondary).getSourceType(options);
    }

    @Override
    public final void resetPoolIndex() {
        BufferedStream stream = (BufferedStream) this.primary;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public final boolean encodeBitmap(Object obj, File file, LoadOptions options) {
        ResourceHandle handle = (ResourceHandle) obj;
        return ((DataEncoder) this.secondary).encodeBitmap(new PooledBitmap(((BitmapDrawable) handle.get()).getBitmap(), (BitmapStore) this.primary), file, options);
    }

    /**
     * Sends success, the secondary string as random, the given object as code, and the status
     * text. A JSONException during building is swallowed, so in that case nothing is sent.
     */
    public final void sendResponse(boolean success, JSONObject jSONObject, String str) {
        try {
            ((ResponseCallback) this.primary).send(new JSONObject().put("success", success).put("random", (String) this.secondary).put("code", jSONObject).put("status", str));
        } catch (JSONException unused) {
        }
    }

    @Override
    public final void onADLoaded(List list) {
        AdLog.trace();
        if (list == null || list.isEmpty()) {
            AdLog.error("onADLoaded error: adList is null or empty");
            ((NativeAdLoader) this.secondary).onAdFailed(-975312468, "NoFill", (String) this.primary);
            return;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            NativeAdItem item = new UnifiedAdItem((NativeUnifiedADData) it.next());
            item.placementId = (String) this.primary;
            arrayList.add(item);
        }
        ((NativeAdLoader) this.secondary).onAdsLoaded(arrayList, (String) this.primary);
    }

    @Override
    public final void onClicked() {
        switch (this.type) {
            case 23:
                AdLog.trace();
                ((VideoNativeAdapter) this.secondary).helper.onAdClicked((PBDrawVideo) this.primary);
                return;
            default:
                AdLog.trace();
                ((VideoNativeAdapter) this.secondary).helper.onAdClicked((PBNative) this.primary);
                return;
        }
    }

    @Override
    public final void onDisplayed() {
        switch (this.type) {
            case 23:
                AdLog.trace();
                ((VideoNativeAdapter) this.secondary).helper.onAdShown((PBDrawVideo) this.primary);
                return;
            default:
                AdLog.trace();
                ((VideoNativeAdapter) this.secondary).helper.onAdShown((PBNative) this.primary);
                return;
        }
    }

    @Override
    public final void onFail(PBError pBError) {
        switch (this.type) {
            case 23:
                AdLog.error("onError code: " + pBError.getCode() + ", message: " + pBError.getMsg());
                ((VideoNativeAdapter) this.secondary).onAdFailed(pBError.getCode(), pBError.getMsg());
                return;
            default:
                AdLog.error("onFail code: " + pBError.getCode() + ", message: " + pBError.getMsg());
                ((VideoNativeAdapter) this.secondary).onAdFailed(pBError.getCode(), pBError.getMsg());
                return;
        }
    }

    @Override
    public final void onLoaded() {
        switch (this.type) {
            case 23:
                AdLog.trace();
                ((VideoNativeAdapter) this.secondary).onAdLoaded((PBDrawVideo) this.primary);
                return;
            default:
                AdLog.trace();
                ((VideoNativeAdapter) this.secondary).onAdLoaded((PBNative) this.primary);
                return;
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        AdLog.error("onError code: " + adError.getErrorCode() + ", message: " + adError.getErrorMsg());
        ((NativeAdLoader) this.secondary).onAdFailed(adError.getErrorCode(), adError.getErrorMsg(), (String) this.primary);
    }

    @Override
    public final void onVideoCached(NativeExpressADView nativeExpressADView) {
        AdLog.trace();
    }

    @Override
    public final void onVideoComplete(NativeExpressADView nativeExpressADView) {
        AdLog.trace();
        if (((ExpressAdItem) this.primary) != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("tid", ((ExpressAdItem) this.primary).tid);
            ((ExpressAdListener) this.secondary).reportVideoComplete(hashMap, (ExpressAdItem) this.primary);
        }
    }

    @Override
    public final void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        AdLog.trace();
    }

    @Override
    public final void onVideoInit(NativeExpressADView nativeExpressADView) {
        AdLog.trace();
    }

    @Override
    public final void onVideoLoading(NativeExpressADView nativeExpressADView) {
        AdLog.trace();
    }

    @Override
    public final void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        AdLog.trace();
    }

    @Override
    public final void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        AdLog.trace();
    }

    @Override
    public final void onVideoPause(NativeExpressADView nativeExpressADView) {
        AdLog.trace();
    }

    @Override
    public final void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
        AdLog.trace();
    }

    @Override
    public final void onVideoStart(NativeExpressADView nativeExpressADView) {
        AdLog.trace();
    }

    /**
     * Drops the session for this ad under the same monitor that startTrace and the notify methods
     * use.
     */
    public final void removeEntry(Object obj) {
        synchronized (this.primary) {
            ((HashMap) this.primary).remove(obj);
        }
    }

    /**
     * Finds the entry for this key, creating one on a miss. The entry is then moved to just after
     * the head, so recently requested sizes are the last ones evictLast reaches. The method
     * returns the entry's newest value, or null when it has none.
     */
    public final Object getPooled(PoolKey key) {
        LinkedEntry entry = (LinkedEntry) ((Map) this.secondary).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            ((Map) this.secondary).put(key, entry);
        } else {
            // On a hit the map keeps its stored key, so the lookup key just built is handed to
            // offer().
            key.offer();
        }
        LinkedEntry previous = entry.prev;
        previous.next = entry.next;
        entry.next.prev = previous;
        LinkedEntry head = (LinkedEntry) this.primary;
        entry.prev = head;
        entry.next = head.next;
        head.next = entry;
        entry.next.prev = entry;
        List list = entry.values;
        Object obj = null;
        int size = list != null ? list.size() : 0;
        if (size > 0) {
            List list2 = entry.values;
            obj = list2.remove(list2.size() - 1);
        }
        return obj;
    }

    @Override
    public final Bitmap removeLast() {
        return (Bitmap) ((TypedDelegate) this.secondary).evictLast();
    }

    /**
     * Records the key in the ordered list the first time it is seen and creates its bucket list
     * lazily. The returned list is the live bucket, so the caller's additions are stored directly.
     */
    public final synchronized List getListForKey(String str) {
        if (!((List) this.primary).contains(str)) {
            ((List) this.primary).add(str);
        }
        List list = (List) ((Map) this.secondary).get(str);
        if (list == null) {
            list = new ArrayList();
            ((Map) this.secondary).put(str, list);
        }
        return list;
    }

    /**
     * Visits keys in first-registration order and collects each entry's resource class when cls is
     * a subtype of the entry's data class and the resource class is a subtype of cls2. Duplicates
     * are skipped, so the order of first discovery is kept. With cls FileInputStream, an entry
     * whose data class is InputStream matches.
     */
    public final synchronized ArrayList findRegisteredTypes(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        for (String str : (List<String>) this.primary) {
            List list = (List) ((Map) this.secondary).get(str);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ClassEntry entry = (ClassEntry) it.next();
                    if (entry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
                        arrayList.add(entry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public final String toString() {
        // Type 7 prints its nested map. Type 8 lists each entry's key and value count from most to
        // least recent, such as {k:2}, {j:0}, and trims the trailing comma and space when there is
        // at least one entry.
        switch (this.type) {
            case 7:
                return "AttributeStrategy:\n  " + ((TypedDelegate) this.secondary);
            case 8: {
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry entry = ((LinkedEntry) this.primary).next;
                int i = 0;
                while (!entry.equals((LinkedEntry) this.primary)) {
                    builder.append('{');
                    builder.append(entry.key);
                    builder.append(':');
                    List list = entry.values;
                    builder.append(list != null ? list.size() : 0);
                    builder.append("}, ");
                    entry = entry.next;
                    i = 1;
                }
                if (i != 0) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                builder.append(" )");
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    public final byte[] allocateBuffer(int i) {
        // Without a pool, each call allocates a new array; with one, the pool supplies a byte
        // array for the requested size.
        if (((ArrayBufferPool) this.secondary) == null) {
            return new byte[i];
        }
        return (byte[]) ((ArrayBufferPool) this.secondary).get(i, byte[].class);
    }

    /**
     * Reports the click with the session's earlier clicked flag, so repeat clicks can be told
     * apart, then sets the flag and notifies the session callback if one is set. Ads without a
     * session are ignored.
     */
    public final void notifyClicked(Object obj, String... strArr) {
        synchronized (this.primary) {
            AdSession session = (AdSession) ((HashMap) this.primary).get(obj);
            if (session != null) {
                ((AdEventTracker) session.delegate.secondary).reportClickWithTid(obj, session.clicked, strArr);
                session.clicked = true;
                CallbackHolder callbackHolder = session.callback;
                if (callbackHolder != null) {
                    String str = session.ad.info.id;
                    callbackHolder.onClick();
                }
            }
        }
    }

    /**
     * Reports through reportAdShownWithTid with the first extra argument or an empty tid. The
     * callback is cast to ClickCallback and its listener is given the stored target.
     */
    public final void notifyError(Object obj, String... strArr) {
        synchronized (this.primary) {
            AdSession session = (AdSession) ((HashMap) this.primary).get(obj);
            if (session != null) {
                String str = strArr.length != 0 ? strArr[0] : "";
                ((AdEventTracker) session.delegate.secondary).reportAdShownWithTid(obj, str);
                CallbackHolder callbackHolder = session.callback;
                if (callbackHolder != null) {
                    ClickCallback clickCallback = (ClickCallback) callbackHolder;
                    clickCallback.listener.dispatch(clickCallback.target);
                }
            }
        }
    }

    /**
     * Reports success with the earlier shown flag, marks the session shown and calls onShow on any
     * callback that is set.
     */
    public final void notifyShown(Object obj, String... strArr) {
        synchronized (this.primary) {
            AdSession session = (AdSession) ((HashMap) this.primary).get(obj);
            if (session != null) {
                ((AdEventTracker) session.delegate.secondary).reportShowSucceededWithTid(obj, session.shown, strArr);
                session.shown = true;
                CallbackHolder callbackHolder = session.callback;
                if (callbackHolder != null) {
                    String str = session.ad.info.id;
                    callbackHolder.onShow();
                }
            }
        }
    }

    /**
     * Appends a value under this key. A new key gets an entry linked at the tail, just before the
     * head, so it stays the first candidate for evictLast until getPooled moves it forward. The
     * values list is created on first use.
     */
    public final void addToBucket(PoolKey key, Object obj) {
        LinkedEntry entry = (LinkedEntry) ((Map) this.secondary).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entry.next = entry;
            entry.prev = entry;
            LinkedEntry head = (LinkedEntry) this.primary;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            ((Map) this.secondary).put(key, entry);
        } else {
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(obj);
    }

    /**
     * Stores the list under the class triple while holding the map's monitor, because ArrayMap is
     * not thread-safe.
     */
    public final void putCacheEntry(Class cls, Class cls2, Class cls3, List list) {
        synchronized (this.secondary) {
            ((ArrayMap) this.secondary).put(new ClassTripleKey(cls, cls2, cls3), list);
        }
    }

    /**
     * Takes primary before secondary; the constructor at 789 takes the same fields in the opposite
     * order, with the type last.
     */
    public TypedDelegate(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Type 20 collects the key of every entry in every group of the slot into a set, so keys
     * repeated across groups are kept once.
     */
    public TypedDelegate(SerialSlot serialSlot) {
        this.type = 20;
        this.primary = serialSlot;
        this.secondary = new HashSet();
        for (Object next : serialSlot.groups) {
            List entries = (List) ((SlotGroup) next).entries;
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                SlotEntry entry = (SlotEntry) entries.get(i);
                ((HashSet) this.secondary).add(entry.key);
            }
        }
    }

    /**
     * Type 19 does the same as the slot constructor, here over the table's groups.
     */
    public TypedDelegate(SerialTable serialTable) {
        this.type = 19;
        this.primary = serialTable;
        this.secondary = new HashSet();
        for (Object next : serialTable.groups) {
            List entries = (List) ((TableGroup) next).entries;
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                TableEntry entry = (TableEntry) entries.get(i);
                ((HashSet) this.secondary).add(entry.key);
            }
        }
    }

    /**
     * Type 18 keeps the ad session map in primary, which also serves as the lock for all session
     * methods, and the tracker that sessions report through in secondary.
     */
    public TypedDelegate(AdEventTracker adEventTracker) {
        this.type = 18;
        this.primary = new HashMap();
        this.secondary = adEventTracker;
    }

    public TypedDelegate(Object secondary, Object primary, int type) {
        this.type = type;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Type 1 sets up uploadLogs: primary is the log directory and secondary the sink that each
     * log's content is committed to.
     */
    public TypedDelegate(String str, CommitSink commitSink) {
        this.type = 1;
        this.primary = null;
        this.secondary = null;
        this.primary = new File(str);
        this.secondary = commitSink;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so any Throwable passes through; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
