/*
 * Helper whose integer kind picks one of several unrelated roles, with the three Object slots
 * holding that role's collaborators. The roles are: storing and reading transport events in
 * SQLite, feeding timestamped sections into an ExoPlayer track, sniffing and loading extractors,
 * decoding Glide bitmaps and image types from rewindable sources, reconciling ad slot caches,
 * building a client description string, and reading trimmed lines. Constructors set kind and fill
 * the slots; each method casts the slots to the types its role expects, so calling it on an
 * instance built for another role throws ClassCastException or misreads state. Event storage is
 * two-step: execute builds a kind-16 instance and hands it to the store's inTransaction, and
 * apply's default branch expects an SQLiteDatabase and writes the rows.
 */
package app.core;

import app.ad.serial.AliPayTask;
import app.ad.serial.BidCacheState;
import app.ad.serial.BidSession;
import adload.ContinuationHolder;
import adload.MarkMessageReadJob;
import adload.Reporters;
import app.ad.serial.SerialLoadHandler;
import app.ad.serial.SerialSlot;

import app.keyboard.AdLog;

import adshow.AdRenderer;
import ad.track.AdSessionInfo;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;

import api.ClientKey;

import com.google.android.exoplayer2.util.Assertions;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.SilenceSkippingAudioProcessor;
import com.google.android.exoplayer2.audio.SonicAudioProcessor;

import bizcontext.AuthRequest;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import call.AdItem;
import retrofit2.Call;
import retrofit2.CallAdapter;
import call.ExecutorBoundCall;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import androidx.collection.ArrayMap;

import config.AppConfig;

import device.ConfigStore;
import app.deviceid.DeviceInfo;
import app.deviceid.OaidProvider;

import env.IdentifierService;

import event.EventBuilder;

import eventstore.AdManager;
import eventstore.PersistedEvent;
import eventstore.StoreConfig;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;

import format.ExtractorFactory;
import com.google.android.exoplayer2.Format;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import sync.CriticalSection;

import app.playlist.MediaPlaylist;
import app.playlist.MasterPlaylist;

import com.bumptech.glide.load.Options;

import com.airbnb.lottie.model.content.Mask;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;

import com.bumptech.glide.util.Preconditions;

import priority.PriorityCodes;

import report.EventReporter;

import com.bumptech.glide.load.engine.Resource;

import runtime.BackendContext;
import runtime.EventPayload;
import runtime.EventTransport;
import runtime.KeyboardDialog;
import runtime.TransportEvent;
import runtime.TransportSender;

import scheduler.ConfigValue;
import scheduler.WorkScheduler;

import scheduling.EventTask;

import com.airbnb.lottie.model.animatable.AnimatableShapeValue;

import app.util2.ErrorReporter;

import task.DeviceTokenTask;
import task.TaskRunner;

import telemetry.ClientBuilder;

import tid.TidInfo;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import transport.PayloadEncoding;
import transport.PayloadTransformer;
import transport.Priority;

import com.google.android.exoplayer2.extractor.ts.SectionPayloadReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator;

import com.google.android.exoplayer2.upstream.DataReader;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.google.android.gms.internal.mlkit_vision_digital_ink.H8;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public final class SharedHelper implements ResourceTranscoder, CallAdapter, CriticalSection, SectionPayloadReader, AdItem {

    /**
     * Lazily created kind-0 instance returned by getInstance; volatile so a thread that sees it
     * non-null also sees its constructed slots.
     */
    public static volatile SharedHelper instance;

    // The ad SDK's price store, read by AdEventTracker: show counts and summed base prices per
    // placement.
    public static final SharedPreferences prefs = app.core2.AppContextHolder.getAppContext().getSharedPreferences("fun_ad_price", Context.MODE_PRIVATE);
    /**
     * One editor shared by every user of the class, created when the class loads; edits made
     * through it land in the same fun_ad_price file as prefs.
     */
    public static final SharedPreferences.Editor editor = prefs.edit();

    // Selects which role this instance plays; the meaning of the three slots below depends on it.
    public int kind;
    /**
     * What these hold depends on kind: kind 6 keeps an ArrayList and an AtomicBoolean, kind 9 an
     * ArrayMap and a HashMap, kind 14 nothing, and other single-argument kinds a channel-tagged
     * name in primary.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Kinds 6, 9 and 14 get their own slot setup; any other kind, including the 0 used by
     * getInstance, stores the channel-tagged name and returns.
     */
    public SharedHelper(int kind) {
        this.kind = kind;
        if (kind != 6) {
            if (kind != 9) {
                if (kind != 14) {
                    this.primary = "sdk-and-lite";
                    String channel = AppConfig.CHANNEL;
                    // The channel suffix is added only when the channel is non-empty and not "cn".
                    // For example, channel "gp" gives "sdk-and-lite_gp", while "cn" or an empty
                    // channel leaves "sdk-and-lite".
                    if (!TextUtils.isEmpty(channel) && !TextUtils.equals("cn", AppConfig.CHANNEL)) {
                        this.primary = ((String) this.primary) + "_" + channel;
                    }
                    return;
                }
                return;
            }
            this.primary = new ArrayMap(9);
            this.secondary = new HashMap<>();
            return;
        }
        this.primary = new ArrayList<>();
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Creates the kind-0 instance on first call under the class lock, then returns that same
     * object on every later call.
     */
    public static synchronized SharedHelper getInstance() {
        SharedHelper helper;
        synchronized (SharedHelper.class) {
            if (instance == null) {
                instance = new SharedHelper(0);
            }
            helper = instance;
        }
        return helper;
    }

    /**
     * Walks the new slot set (set2) against the old one (set). A slot absent from the old set, or
     * any slot when the old set is null, goes to job.accept. A slot equal to one in the old set is
     * logged and its id is removed from job.pendingIds. job.type 0 treats slots as AliPayTask and
     * any other type treats them as SerialSlot, so the set's element type must match the job type
     * or the cast fails.
     */
    public static void reconcileSlots(Set<?> set, Set<?> set2, MarkMessageReadJob job) {
        for (Object slot : set2) {
            if (set == null || !set.contains(slot)) {
                job.accept(slot);
            } else {
                switch (job.type) {
                    case 0:
                        AliPayTask aliPayTask = (AliPayTask) slot;
                        AdLog.info("SlotId:%s is totally same with oldOne", aliPayTask.slotId);
                        job.pendingIds.remove(aliPayTask.slotId);
                        break;
                    default:
                        SerialSlot serialSlot = (SerialSlot) slot;
                        AdLog.info("SerialSlotId:%s is totally same with oldOne", serialSlot.slotId);
                        job.pendingIds.remove(serialSlot.slotId);
                        break;
                }
            }
        }
    }

    /**
     * Null or empty keys are ignored. Otherwise the key is written asynchronously (apply) to the
     * default preferences under "trideskey" and mirrored at once into ConfigStore.tridesKey, so
     * in-memory readers see it before the disk write finishes.
     */
    public static synchronized void saveTridesKey(String str) {
        synchronized (SharedHelper.class) {
            if (!TextUtils.isEmpty(str)) {
                PreferenceManager.getDefaultSharedPreferences(IdentifierService.getState().context).edit().putString("trideskey", str).apply();
                ConfigStore.tridesKey = str;
            }
        }
    }

    /**
     * Returns "(package;versionCode)", for example "(com.example.app;42)". A null context, or any
     * exception from the package manager lookup, yields an empty string.
     */
    public static String getAppVersionTag(Context context) {
        if (context != null) {
            try {
                String packageName = context.getPackageName();
                return "(" + packageName + ";" + context.getPackageManager().getPackageInfo(packageName, 0).versionCode + ")";
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * Hex of the current epoch milliseconds followed by a random number from 1000 to 9999. For
     * example, 1700000000000 ms is "18bcfe56800", and appending "4821" gives a 15-character value.
     */
    public static String generateRandomImei() {
        String hexString = Long.toHexString(System.currentTimeMillis());
        Random random = new Random();
        return hexString + (random.nextInt(9000) + 1000);
    }

    /**
     * Must run before consume: tertiary must already hold the Format, as the String constructor
     * provides. Keeps the timestamp adjuster in primary, takes a fresh track id from the
     * generator, and opens that track in secondary before announcing the initial format to it.
     */
    @Override
    public final void init(TimestampAdjuster playbackClock, ExtractorOutput extractorOutput, TrackIdGenerator sessionConfig) {
        this.primary = playbackClock;
        sessionConfig.generateNewId();
        this.secondary = extractorOutput.track(sessionConfig.getTrackId(), 5);
        ((TrackOutput) this.secondary).format((Format) this.tertiary);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 15: {
                AdManager store = (AdManager) this.tertiary;
                List events = (List) this.primary;
                KeyboardDialog destination = (KeyboardDialog) this.secondary;
                Cursor cursor = (Cursor) obj;
                PayloadEncoding defaultEncoding = AdManager.DEFAULT_ENCODING;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    EventBuilder builder = new EventBuilder();
                    builder.metadata = new HashMap<>();
                    String transportName = cursor.getString(1);
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.transportName = transportName;
                    builder.eventMillis = cursor.getLong(2);
                    builder.uptimeMillis = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        PayloadEncoding encoding = encodingName == null ? AdManager.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.payload = new EventPayload(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        PayloadEncoding encoding = encodingName == null ? AdManager.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        Cursor payloadCursor = store.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                new String[]{String.valueOf(id)}, null, null, "sequence_num");
                        byte[] bytes;
                        try {
                            // Reassemble the payload from its stored chunks.
                            ArrayList<byte[]> chunks = new ArrayList<>();
                            int total = 0;
                            while (payloadCursor.moveToNext()) {
                                byte[] chunk = payloadCursor.getBlob(0);
                                chunks.add(chunk);
                                total += chunk.length;
                            }
                            bytes = new byte[total];
                            int offset = 0;
                            for (int i = 0; i < chunks.size(); i++) {
                                byte[] chunk = chunks.get(i);
                                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            payloadCursor.close();
                        }
                        builder.payload = new EventPayload(encoding, bytes);
                    }
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    TransportEvent event = builder.build();
                    events.add(new PersistedEvent(id, destination, event));
                }
                return null;
            }
            default: {
                AdManager store = (AdManager) this.tertiary;
                KeyboardDialog destination = (KeyboardDialog) this.primary;
                TransportEvent event = (TransportEvent) this.secondary;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                PayloadEncoding defaultEncoding = AdManager.DEFAULT_ENCODING;
                int i = 1;
                long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long databaseSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                StoreConfig config = store.config;
                if (databaseSize >= config.maxStorageSizeInBytes) {
                    return -1L;
                }
                Long existingId = AdManager.getContextId(database, destination);
                long contextId;
                if (existingId != null) {
                    contextId = existingId.longValue();
                } else {
                    ContentValues contextValues = new ContentValues();
                    BackendContext backend = (BackendContext) destination;
                    contextValues.put("backend_name", backend.backendName);
                    contextValues.put("priority", Integer.valueOf(PriorityCodes.toInt(backend.priority)));
                    contextValues.put("next_request_ms", 0);
                    if (backend.extras != null) {
                        contextValues.put("extras", Base64.encodeToString(backend.extras, 0));
                    }
                    contextId = database.insert("transport_contexts", null, contextValues);
                }
                byte[] bytes = event.payload.bytes;
                int maxBlobSize = config.maxBlobByteSizePerRow;
                boolean inline = bytes.length <= maxBlobSize;
                ContentValues eventValues = new ContentValues();
                eventValues.put("context_id", Long.valueOf(contextId));
                eventValues.put("transport_name", event.transportName);
                eventValues.put("timestamp_ms", Long.valueOf(event.eventMillis));
                eventValues.put("uptime_ms", Long.valueOf(event.uptimeMillis));
                eventValues.put("payload_encoding", event.payload.encoding.name);
                eventValues.put("code", event.code);
                eventValues.put("num_attempts", 0);
                eventValues.put("inline", Boolean.valueOf(inline));
                eventValues.put("payload", inline ? bytes : new byte[0]);
                long insert = database.insert("events", null, eventValues);
                if (!inline) {
                    // Payloads larger than a row allows are split into numbered chunks.
                    int chunkCount = (int) Math.ceil(((double) bytes.length) / ((double) maxBlobSize));
                    while (i <= chunkCount) {
                        byte[] chunk = Arrays.copyOfRange(bytes, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, bytes.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(insert));
                        chunkValues.put("sequence_num", Integer.valueOf(i));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                        i++;
                    }
                }
                for (Map.Entry<String, String> next : Collections.unmodifiableMap((Map<String, String>) event.metadata).entrySet()) {
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(insert));
                    metadataValues.put("name", (String) next.getKey());
                    metadataValues.put("value", (String) next.getValue());
                    database.insert("event_metadata", null, metadataValues);
                }
                return Long.valueOf(insert);
            }
        }
    }

    @Override
    public final void consume(ParsableByteArray feedAdLoadListener) {
        // Fails fast if init has not stored the timestamp adjuster yet.
        Assertions.checkStateNotNull((TimestampAdjuster) this.primary);
        int sdkInt = Util.SDK_INT;
        TimestampAdjuster clock = (TimestampAdjuster) this.primary;
        long sampleTimeUs;
        // The last adjusted timestamp is read under the adjuster's own monitor so it is not read
        // mid-update.
        synchronized (clock) {
            sampleTimeUs = clock.getLastAdjustedTimestampUs();
        }
        long offsetUs = ((TimestampAdjuster) this.primary).getTimestampOffsetUs();
        // -9223372036854775807 is Long.MIN_VALUE + 1. If either the sample time or the offset
        // holds it, the whole section is dropped without touching the track.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            Format format = (Format) this.tertiary;
            // The format is rebuilt and re-announced only when the offset differs from the one
            // already sent, so unchanged offsets cost nothing.
            if (offsetUs != format.subsampleOffsetUs) {
                Format.Builder builder = format.buildUpon();
                builder.setSubsampleOffsetUs(offsetUs);
                Format updated = builder.build();
                this.tertiary = updated;
                ((TrackOutput) this.secondary).format(updated);
            }
            // All remaining bytes become one sample: the data is written first, then metadata with
            // the sample time, flags 1, that size, offset 0 and no encryption data.
            int size = feedAdLoadListener.bytesLeft();
            ((TrackOutput) this.secondary).sampleData(feedAdLoadListener, size);
            ((TrackOutput) this.secondary).sampleMetadata(sampleTimeUs, 1, size, 0, null);
        }
    }

    /**
     * Kind 10 reads slot id and session info from the BidSession in secondary; every other kind
     * reads them from a SerialLoadHandler there. Both pass the Activity in tertiary and the
     * container in primary, and return the renderer's result unchanged.
     */
    public final Boolean render(AdRenderer renderer) {
        switch (this.kind) {
            case 10: {
                BidSession bidSession = (BidSession) this.secondary;
                return renderer.render((Activity) this.tertiary, (ViewGroup) this.primary, bidSession.loadParams.slotConfig.slotId, (AdSessionInfo) bidSession.sessionInfo);
            }
            default: {
                SerialLoadHandler serialLoadHandler = (SerialLoadHandler) this.secondary;
                return renderer.render((Activity) this.tertiary, (ViewGroup) this.primary, serialLoadHandler.loadParams.slotConfig.slotId, (AdSessionInfo) serialLoadHandler.sessionInfo);
            }
        }
    }

    // Builds the semicolon separated client description string.
    public final String buildUserAgent(AuthRequest authRequest, TidInfo tidInfo, boolean z) {
        Context context = IdentifierService.getState().context;
        H8 h8 = H8.a(context);
        // The base part is built once and cached in tertiary. Later calls reuse it even if the
        // locale or text size has changed since.
        if (TextUtils.isEmpty((String) this.tertiary)) {
            String osVersion = "Android " + Build.VERSION.RELEASE;
            String buildInfo = DeviceInfo.getBuildInfo();
            String locale = context.getResources().getConfiguration().locale.toString();
            TextUtils.isEmpty("https://mobilegw.alipay.com/mgw.htm");
            String environmentInfo = DeviceInfo.getEnvironmentInfo(context);
            String textSize = Float.toString(new TextView(context).getTextSize());
            // The parenthesis opened here stays open through every later field and is closed only
            // by the final append of ")".
            StringBuilder header = new StringBuilder("Msp/15.8.11 (").append(osVersion).append(";").append(buildInfo).append(";");
            header.append(locale).append(";https;").append(environmentInfo).append(";");
            this.tertiary = header.append(textSize).toString();
        }
        int networkType = H8.b(context);
        h8.getClass();
        Context imsiContext = IdentifierService.getState().context;
        boolean rooted = false;
        // The virtual IMSI is generated at most once and persisted in "virtualImeiAndImsi", so
        // later calls return the stored value.
        SharedPreferences sharedPreferences = imsiContext.getSharedPreferences("virtualImeiAndImsi", 0);
        String string = sharedPreferences.getString("virtual_imsi", null);
        if (TextUtils.isEmpty(string)) {
            // With no stored tid it uses characters 3 to 17 of the utdid, for example 15
            // characters from a 24-character utdid; a missing or shorter-than-18 utdid falls back
            // to the random value. With a tid present, fifteen zeros are used.
            if (TextUtils.isEmpty(TidInfo.load(imsiContext).tid)) {
                String utdid = IdentifierService.getState().getUtdid();
                if (TextUtils.isEmpty(utdid) || utdid.length() < 18) {
                    string = generateRandomImei();
                } else {
                    string = utdid.substring(3, 18);
                }
            } else {
                H8.a(imsiContext).getClass();
                string = "000000000000000";
            }
            sharedPreferences.edit().putString("virtual_imsi", string).apply();
        }
        String substring;
        Context imeiContext = IdentifierService.getState().context;
        // Same persist-once scheme for the virtual IMEI, but without the utdid path: a random
        // value when there is no tid, fifteen zeros otherwise.
        SharedPreferences sharedPreferences2 = imeiContext.getSharedPreferences("virtualImeiAndImsi", 0);
        String string2 = sharedPreferences2.getString("virtual_imei", null);
        if (TextUtils.isEmpty(string2)) {
            if (TextUtils.isEmpty(TidInfo.load(imeiContext).tid)) {
                substring = generateRandomImei();
            } else {
                H8.a(imeiContext).getClass();
                substring = "000000000000000";
            }
            sharedPreferences2.edit().putString("virtual_imei", substring).apply();
        } else {
            substring = string2;
        }
        // secondary is overwritten with the current client key on every call, so the key in the
        // result always matches tidInfo.
        this.secondary = tidInfo.clientKey;
        // Semicolons separate the fields of the result, so any in manufacturer or model are
        // replaced by spaces to keep field positions stable.
        String replace = Build.MANUFACTURER.replace(";", " ");
        String replace2 = Build.MODEL.replace(";", " ");
        String[] strArr = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        // rooted becomes true as soon as any of the ten listed su paths exists; the loop stops at
        // the first hit.
        for (int i = 0; i < 10; i++) {
            if (new java.io.File(strArr[i]).exists()) {
                rooted = true;
                break;
            }
        }
        String property;
        // The SSID is read only when z is false. It is "-1" when z is true, when no WifiInfo comes
        // back, or when the lookup throws; a throw is also reported as lacking_per_1.
        if (!z) {
            try {
                WifiInfo info = com.bumptech.glide.d_2.j(authRequest, context);
                if (info != null) {
                    property = info.getSSID();
                } else {
                    property = "-1";
                }
            } catch (Throwable e) {
                ErrorReporter.report(authRequest, "biz", "lacking_per_1", e);
                property = "-1";
            }
        } else {
            property = "-1";
        }
        String bssid;
        // The BSSID follows the same rule with "00" as the fallback, and failures are reported as
        // lacking_per_2.
        if (!z) {
            try {
                WifiInfo info = com.bumptech.glide.d_2.j(authRequest, context);
                if (info != null) {
                    bssid = info.getBSSID();
                } else {
                    bssid = "00";
                }
            } catch (Throwable e) {
                ErrorReporter.report(authRequest, "biz", "lacking_per_2", e);
                bssid = "00";
            }
        } else {
            bssid = "00";
        }
        // Field order: cached base, network type, fixed placeholders, client key, manufacturer,
        // model, rooted flag, a value read from h8, two "-1" placeholders, primary, IMSI, IMEI,
        // SSID and BSSID. On a kind-0 instance, primary holds the channel-tagged name set by the
        // constructor.
        StringBuilder builder = new StringBuilder();
        builder.append((String) this.tertiary);
        builder.append(";");
        builder.append(com.baidu.mobads.sdk.internal.A_2.c(networkType));
        builder.append(";-1;-1;1;000000000000000;000000000000000;");
        builder.append((String) this.secondary).append(";").append(replace).append(";");
        builder.append(replace2);
        builder.append(";");
        builder.append(rooted);
        builder.append(";");
        builder.append(h8.a);
        builder.append(";-1;-1;");
        builder.append((String) this.primary).append(";").append(string).append(";");
        builder.append(substring).append(";").append(property).append(";");
        builder.append(bssid);
        String networkInfo = com.bumptech.glide.d_2.f(authRequest, context);
        String tid = TidInfo.load(context).tid;
        Context applicationContext = context == null ? null : context.getApplicationContext();
        TimeUnit unit = TimeUnit.SECONDS;
        // The token is fetched through TaskRunner.runWithTimeout, with both time arguments in
        // seconds. It is appended after ";;;" only when non-empty, so a null or empty result
        // leaves the string ending at the BSSID.
        String token = (String) TaskRunner.runWithTimeout(4, 10L, unit, new OaidProvider(14), new DeviceTokenTask(applicationContext, authRequest, tid, networkInfo), true, 3L, unit, authRequest, true);
        if (!TextUtils.isEmpty(token)) {
            builder.append(";;;");
            builder.append(token);
        }
        return builder.append(")").toString();
    }

    /**
     * Synchronized so concurrent updates cannot interleave the reading of the old state in
     * tertiary with its replacement.
     */
    public final synchronized void applyCacheState(BidCacheState adCacheState) {
        // Collects the id of every slot and reward in the previous state. On the first call
        // tertiary is null, the set stays empty and every new entry goes to the jobs' accept.
        Set<String> hashSet = new HashSet<>();
        if (this.tertiary != null) {
            for (AliPayTask aliPayTask : (Set<AliPayTask>) ((BidCacheState) this.tertiary).slots) {
                hashSet.add(aliPayTask.slotId);
            }
            for (SerialSlot serialSlot : (Set<SerialSlot>) ((BidCacheState) this.tertiary).rewards) {
                hashSet.add(serialSlot.slotId);
            }
        }
        // Slots are reconciled with job type 0 and rewards with type 1; this set is handed to both
        // jobs.
        reconcileSlots(this.tertiary == null ? null : ((BidCacheState) this.tertiary).slots, adCacheState.slots, new MarkMessageReadJob(this, hashSet, 0));
        reconcileSlots(this.tertiary != null ? ((BidCacheState) this.tertiary).rewards : null, adCacheState.rewards, new MarkMessageReadJob(this, hashSet, 1));
        // Ids still in the set after both passes are dropped from the HashMap in secondary. For
        // example, with old ids {a, b} and the jobs removing a, only b's entry is removed.
        if (!hashSet.isEmpty()) {
            for (String next : hashSet) {
                AdLog.debug("reduce sid(%s).", next);
                ((HashMap) this.secondary).remove(next);
            }
        }
        // The new state replaces the old only after reconciliation, because the passes above
        // compare against the previous sets.
        this.tertiary = adCacheState;
    }

    @Override
    public final Object execute() {
        EventTask task = (EventTask) this.tertiary;
        KeyboardDialog destination = (KeyboardDialog) this.primary;
        TransportEvent event = (TransportEvent) this.secondary;
        AdManager store = (AdManager) task.eventStore;
        store.getClass();
        BackendContext backend = (BackendContext) destination;
        Priority priority = backend.priority;
        String transportName = event.transportName;
        Log.d("TransportRuntime.".concat("SQLiteEventStore"), "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + backend.backendName);
        // The kind-16 helper writes the event inside the store's transaction and returns the new
        // row id, or -1 when the database is over its size limit.
        if ((Long) store.inTransaction(new SharedHelper(16, store, destination, event)) >= 1L && destination == null) {
            throw new NullPointerException("Null transportContext");
        }
        ((WorkScheduler) task.workScheduler).schedule(destination, 1, false);
        return null;
    }

    @Override
    public final Type responseType() {
        return (Type) this.tertiary;
    }

    /**
     * The variadic arguments are alternating key/value pairs, as logLoaderJump shows. They go with
     * the event name and this instance into a ContinuationHolder, which the EventReporter in
     * secondary files under "ad_ldr"; kind 8 instances have that reporter set.
     */
    public final void logEvent(String str, Object... objArr) {
        ContinuationHolder holder = new ContinuationHolder(this, objArr, str);
        ((EventReporter) this.secondary).report("ad_ldr", holder);
    }

    public final void logLoaderJump(JSONArray jSONArray, String str, int i, String str2, int i2) {
        // Always sends "uh" as true alongside the layer, id, position, ssp and highest values.
        logEvent("ldr_ld_jump", "r_layer", jSONArray, "aid", str, "c_layer", Integer.valueOf(i), "ssp", str2, "highest", Integer.valueOf(i2), "uh", Boolean.TRUE);
    }

    /**
     * Each missing value appends its name with a leading space. For example, null delta and null
     * flags throw "Missing required properties: delta flags"; the config is built only when all
     * three are set.
     */
    public final ConfigValue buildTelemetryConfig() {
        String str = ((Long) this.tertiary) == null ? " delta" : "";
        if (((Long) this.primary) == null) {
            str = str.concat(" maxAllowedDelay");
        }
        if (((Set) this.secondary) == null) {
            str = str.concat(" flags");
        }
        if (str.isEmpty()) {
            return new ConfigValue((Long) this.tertiary, (Long) this.primary, (Set) this.secondary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    @Override
    public final Object adapt(Call call) {
        Executor executor = (Executor) this.primary;
        return executor != null ? new ExecutorBoundCall(executor, call) : call;
    }

    public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (this.kind) {
            case 2: {
                // Rewinding the buffer to position 0 first lets the same buffer be decoded again,
                // for example after detectImageType has read it.
                ByteBuffer byteBuffer = ByteBufferUtil.rewind((ByteBuffer) this.tertiary);
                return BitmapFactory.decodeStream(ByteBufferUtil.toStream(byteBuffer), null, options);
            }
            case 3: {
                InputStreamRewinder rewinder = (InputStreamRewinder) this.tertiary;
                InputStream stream = rewinder.rewindAndGet();
                return BitmapFactory.decodeStream(stream, null, options);
            }
            // Any kind other than 2 and 3 decodes from the rewound file descriptor in secondary,
            // the slot layout of the kind-4 constructor.
            default:
                return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder) this.secondary).rewindAndGet().getFileDescriptor(), null, options);
        }
    }

    public final long getStreamPosition() {
        ExtractorInput extractorInput = (ExtractorInput) this.secondary;
        // Returns -1 until sniffExtractor has stored an input.
        return extractorInput != null ? extractorInput.getPosition() : -1L;
    }

    public final Extractor createExtractor(Object... objArr) {
        Constructor constructor;
        // Lookups are serialized on the AtomicBoolean in primary. Once a ClassNotFoundException
        // has set it, later calls skip loading and use whatever constructor sits in secondary.
        synchronized (this.primary) {
            if (((AtomicBoolean) this.primary).get()) {
                constructor = (Constructor) this.secondary;
            } else {
                try {
                    // A successfully loaded constructor is used for this call only and is not
                    // stored, so the next call loads it again.
                    constructor = ((ExtractorFactory) this.tertiary).loadConstructor();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) this.primary).set(true);
                    constructor = (Constructor) this.secondary;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        // Returns null rather than throwing when no constructor is available.
        if (constructor == null) {
            return null;
        }
        try {
            // Any failure while instantiating is rethrown as IllegalStateException, while other
            // load failures above become RuntimeException.
            return (Extractor) constructor.newInstance(objArr);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        // A BitmapDrawable's bitmap is wrapped in a pooled BitmapResource using the pool in
        // tertiary and passed to the transcoder in primary.
        if (drawable instanceof BitmapDrawable) {
            return ((ResourceTranscoder) this.primary).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.tertiary), options);
        }
        // A GifDrawable goes unchanged to the transcoder in secondary; any other drawable type
        // yields null.
        if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) this.secondary).transcode(resource, options);
        }
        return null;
    }

    public final ImageHeaderParser.ImageType detectImageType() throws IOException {
        switch (this.kind) {
            case 2:
                // Kind 2 keeps its parser list in primary and checks a buffer rewound to position
                // 0.
                return ImageHeaderParserUtils.getType((List) this.primary, ByteBufferUtil.rewind((ByteBuffer) this.tertiary));
            case 3: {
                List parsers = (List) this.secondary;
                InputStreamRewinder rewinder = (InputStreamRewinder) this.tertiary;
                InputStream stream = rewinder.rewindAndGet();
                // Kind 3 keeps its parsers in secondary and the ArrayPool in primary, the layout
                // set by the InputStream constructor.
                return ImageHeaderParserUtils.getType(parsers, stream, (ArrayPool) this.primary);
            }
            default: {
                List parsers = (List) this.primary;
                ParcelFileDescriptorRewinder pfd = (ParcelFileDescriptorRewinder) this.secondary;
                ArrayPool pool = (ArrayPool) this.tertiary;
                int size = parsers.size();
                // Tries each parser in order on a fresh buffered stream over the rewound
                // descriptor. The first result other than UNKNOWN wins, and UNKNOWN is returned
                // when every parser gives UNKNOWN or the list is empty.
                for (int i = 0; i < size; i++) {
                    ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
                    RecyclableBufferedInputStream stream = null;
                    ImageHeaderParser.ImageType type;
                    try {
                        stream = new RecyclableBufferedInputStream(new FileInputStream(pfd.rewindAndGet().getFileDescriptor()), pool);
                        type = parser.getType(stream);
                    } catch (Throwable th) {
                        // The stream is released and the descriptor rewound even when a parser
                        // throws, so the pooled buffer is returned and the next reader starts at
                        // offset 0.
                        if (stream != null) {
                            stream.release();
                        }
                        pfd.rewindAndGet();
                        throw th;
                    }
                    stream.release();
                    pfd.rewindAndGet();
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
        }
    }

    public final EventTransport createEventEncoder(PayloadEncoding transportContext, PayloadTransformer eventInternal) {
        // Only encodings in the supported set in tertiary get an EventTransport; any other
        // encoding throws IllegalArgumentException listing the supported ones.
        if (((Set) this.tertiary).contains(transportContext)) {
            return new EventTransport((KeyboardDialog) this.primary, transportContext, eventInternal, (TransportSender) this.secondary);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{transportContext, (Set) this.tertiary}));
    }

    public final boolean hasNextLine() throws IOException {
        String trim;
        // A line already fetched and not yet taken by next stays in tertiary, so repeated calls do
        // not consume more input.
        if (((String) this.tertiary) != null) {
            return true;
        }
        // Queued lines are served before the reader and are not trimmed.
        if (!((Queue) this.secondary).isEmpty()) {
            this.tertiary = (String) ((Queue) this.secondary).poll();
            ((String) this.tertiary).getClass();
            return true;
        }
        // Reader lines are trimmed and blank ones skipped. For example, "", "   " and then "  abc
        // " leave "abc" pending; end of input returns false.
        do {
            this.tertiary = ((BufferedReader) this.primary).readLine();
            if (((String) this.tertiary) == null) {
                return false;
            }
            trim = ((String) this.tertiary).trim();
            this.tertiary = trim;
        } while (trim.isEmpty());
        return true;
    }

    public final void sniffExtractor(DataReader dataSource, Uri uri, Map<String, List<String>> map, long position, long length, ExtractorOutput output) throws IOException {
        DefaultExtractorInput input = new DefaultExtractorInput(dataSource, position, length);
        // Every call replaces the stored input, so getStreamPosition tracks the latest one.
        this.secondary = input;
        // Once an extractor is chosen, later calls return here without sniffing or calling init
        // again.
        if (((Extractor) this.primary) != null) {
            return;
        }
        Extractor[] extractors = ((ExtractorsFactory) this.tertiary).createExtractors(uri, map);
        // A single candidate is used without sniffing.
        if (extractors.length == 1) {
            this.primary = extractors[0];
        } else {
            for (Extractor extractor : extractors) {
                try {
                    // Candidates are tried in factory order, and the first one whose sniff returns
                    // true is kept.
                    if (extractor.sniff(input)) {
                        this.primary = extractor;
                        input.resetPeekPosition();
                        break;
                    }
                } catch (EOFException e) {
                    // Running out of data while sniffing means this extractor does not match.
                } catch (Throwable th) {
                    // A failed sniff may only peek, never advance the read position, so the next
                    // candidate sees the same bytes; the peek position is reset after every
                    // attempt.
                    Assertions.checkState(((Extractor) this.primary) != null || input.getPosition() == position);
                    input.resetPeekPosition();
                    throw th;
                }
                Assertions.checkState(((Extractor) this.primary) != null || input.getPosition() == position);
                input.resetPeekPosition();
            }
            // With no match, the exception lists each candidate's simple class name, for example
            // "None of the available extractors (Mp4Extractor, TsExtractor) could read the
            // stream."
            if (((Extractor) this.primary) == null) {
                StringBuilder sb = new StringBuilder("None of the available extractors (");
                int i = Util.SDK_INT;
                StringBuilder sb2 = new StringBuilder();
                for (int i2 = 0; i2 < extractors.length; i2++) {
                    sb2.append(extractors[i2].getClass().getSimpleName());
                    if (i2 < extractors.length - 1) {
                        sb2.append(", ");
                    }
                }
                String message = sb.append(sb2.toString()).append(") could read the stream.").toString();
                uri.getClass();
                throw new UnrecognizedInputFormatException(message, uri);
            }
        }
        ((Extractor) this.primary).init(output);
    }

    public final String next() throws IOException {
        // Returns the pending line and clears it so the next call advances; throws
        // NoSuchElementException once the queue and the reader are both exhausted.
        if (hasNextLine()) {
            String str = (String) this.tertiary;
            this.tertiary = null;
            return str;
        }
        throw new NoSuchElementException();
    }

    /**
     * Sets only kind; all three slots start null.
     */
    public SharedHelper(int kind, int variant) {
        this.kind = kind;
    }

    /**
     * Arguments come in the order tertiary, primary, secondary. execute uses it as (16, store,
     * destination, event), the layout apply's default branch reads.
     */
    public SharedHelper(int kind, Object tertiary, Object primary, Object secondary) {
        this.kind = kind;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 8 for logEvent: the default reporter goes in secondary, with the session info and tag
     * alongside.
     */
    public SharedHelper(AdSessionInfo sessionInfo, String tag) {
        this.kind = 8;
        this.secondary = Reporters.getDefault();
        this.primary = sessionInfo;
        this.tertiary = tag;
    }

    /**
     * Kind 22 keeps the given playlist and the previous media playlist. tertiary gets a separate
     * MasterPlaylist object built from the same field values and list references.
     */
    public SharedHelper(MasterPlaylist playlist, MediaPlaylist previousPlaylist) {
        this.kind = 22;
        this.primary = playlist;
        this.secondary = previousPlaylist;
        List muxedCaptionFormats = playlist.sessionKeys;
        boolean hasIndependentSegments = playlist.hasIndependentSegments;
        String baseUri = playlist.baseUrl;
        List tags = playlist.tags;
        List variants = playlist.variants;
        List videos = playlist.videos;
        List audios = playlist.audios;
        List subtitles = playlist.subtitles;
        List closedCaptions = playlist.closedCaptions;
        com.google.android.exoplayer2.Format muxedAudioFormat = playlist.drmInitData;
        Map variableDefinitions = playlist.variables;
        List sessionKeyDrmInitData = playlist.sessionData;
        this.tertiary = new MasterPlaylist(baseUri, tags, variants, videos, audios, subtitles, closedCaptions, muxedAudioFormat,
                muxedCaptionFormats, hasIndependentSegments, variableDefinitions, sessionKeyDrmInitData);
    }

    /**
     * Arguments come in the order secondary, tertiary, primary, then kind.
     */
    public SharedHelper(Object secondary, Object tertiary, Object primary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = primary;
    }

    /**
     * Builds the kind-18 chain with a new silence-skipping processor and a new speed/pitch
     * processor added after the given ones.
     */
    public SharedHelper(AudioProcessor[] processors) {
        this(processors, new SilenceSkippingAudioProcessor(), newSpeedPitchProcessor());
    }

    // A speed/pitch processor in its initial, unconfigured state.
    private static SonicAudioProcessor newSpeedPitchProcessor() {
        // Sonic's own constructor starts at speed and pitch 1 with no formats and empty buffers.
        return new SonicAudioProcessor();
    }

    /**
     * Kind 24 holds the client builder and key, with the fixed API name in tertiary.
     */
    public SharedHelper(ClientBuilder clientBuilder, ClientKey clientKey) {
        this.kind = 24;
        this.tertiary = "ClientTelemetry.API";
        this.primary = clientBuilder;
        this.secondary = clientKey;
    }

    /**
     * Kind 1 keeps the masks in secondary. For each mask, tertiary gets a path animation and
     * primary an opacity animation at the same index, so the two lists stay aligned with the
     * masks.
     */
    public SharedHelper(List masks) {
        this.kind = 1;
        this.secondary = masks;
        this.tertiary = new ArrayList<>(masks.size());
        this.primary = new ArrayList<>(masks.size());
        for (int i = 0; i < masks.size(); i++) {
            List pathAnimations = (List) this.tertiary;
            AnimatableShapeValue maskPath = ((Mask) masks.get(i)).getMaskPath();
            pathAnimations.add(new ShapeKeyframeAnimation((List) maskPath.getKeyframes()));
            AnimatableIntegerValue opacity = ((Mask) masks.get(i)).getOpacity();
            ((List) this.primary).add(opacity.createAnimation());
        }
    }

    /**
     * Kind 20 holds a Format carrying only the sample MIME type; init announces it and consume
     * updates its subsample offset.
     */
    public SharedHelper(String mimeType) {
        this.kind = 20;
        Format.Builder builder = new Format.Builder();
        builder.setSampleMimeType(mimeType);
        this.tertiary = builder.build();
    }

    /**
     * Kind 21 keeps the factory that sniffExtractor asks for candidates; primary stays null until
     * one is chosen.
     */
    public SharedHelper(ExtractorsFactory factory) {
        this.kind = 21;
        this.tertiary = factory;
    }

    /**
     * The chain is the given processors followed by the silence skipper and then the speed/pitch
     * processor. For example, two processors give a chain of length 4 with the skipper at index 2
     * and the speed/pitch processor at index 3.
     */
    public SharedHelper(AudioProcessor[] processors, SilenceSkippingAudioProcessor silenceSkipper, SonicAudioProcessor speedPitchProcessor) {
        this.kind = 18;
        AudioProcessor[] chain = new AudioProcessor[processors.length + 2];
        this.tertiary = chain;
        System.arraycopy(processors, 0, chain, 0, processors.length);
        this.primary = silenceSkipper;
        this.secondary = speedPitchProcessor;
        chain[processors.length] = silenceSkipper;
        chain[processors.length + 1] = speedPitchProcessor;
    }

    /**
     * Kind 3: the pool and parsers must be non-null. The stream is wrapped in an
     * InputStreamRewinder so decodeBitmap and detectImageType can each read from the start.
     */
    public SharedHelper(ArrayPool pool, InputStream stream, List parsers) {
        this.kind = 3;
        Preconditions.checkNotNull(pool, "Argument must not be null");
        this.primary = pool;
        Preconditions.checkNotNull(parsers, "Argument must not be null");
        this.secondary = parsers;
        this.tertiary = new InputStreamRewinder(stream, pool);
    }

    /**
     * Kind 4: the pool and parsers must be non-null. The descriptor is wrapped in a
     * ParcelFileDescriptorRewinder for repeated reads from offset 0.
     */
    public SharedHelper(ParcelFileDescriptor descriptor, List parsers, ArrayPool pool) {
        this.kind = 4;
        Preconditions.checkNotNull(pool, "Argument must not be null");
        this.tertiary = pool;
        Preconditions.checkNotNull(parsers, "Argument must not be null");
        this.primary = parsers;
        this.secondary = new ParcelFileDescriptorRewinder(descriptor);
    }

    /**
     * Kind 19 starts with the not-found flag false, so the first createExtractor call tries to
     * load the constructor.
     */
    public SharedHelper(ExtractorFactory factory) {
        this.kind = 19;
        this.tertiary = factory;
        this.primary = new AtomicBoolean(false);
    }

    /**
     * Kind 23 line reader: queued lines in secondary are served before the BufferedReader in
     * primary, and tertiary holds the pending line.
     */
    public SharedHelper(ArrayDeque queue, BufferedReader reader) {
        this.kind = 23;
        this.secondary = queue;
        this.primary = reader;
    }
}
