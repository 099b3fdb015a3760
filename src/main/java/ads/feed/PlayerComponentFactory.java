/*
 * Groups many unrelated callbacks and factories in one class, and the int type chooses what get()
 * returns. Constructors that take an object ignore it and only set type to 10, 14, 22 or 23.
 * Decoders are built by creating a MediaCodec by name, then configuring, starting and wrapping it,
 * and releasing it if any step fails. onResult acts on a server status reply by running or
 * deferring a task, finishing activities, throwing, or exiting the process. refreshClockOffset
 * fills a shared offset once under two locks. Several interface methods are fixed answers: an
 * iterator that is always empty, an identity time mapping, and empty flush and prepare bodies.
 */
package ads.feed;

import ad.core.Callback;
import app.deviceid.ResourceStrings;
import app.login.ActivityTracker;
import app.login.ConfigListener;
import app.login.EventTracker;
import app.login.ResultCallback;
import app.login.SdkConfig;
import app.net.ApiHolder;
import app.net.ValueParser;
import app.playlist.MasterPlaylist;
import app.playlist.MediaPlaylist;
import app.playlist.PlaylistParser;
import app.playlist.PlaylistReader;
import app.subscribe.ui.TaskRunnable;
import app.ui.ResultFilter;
import app.util2.CommonUtils2;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Executors;

import media.chunk.ChunkIterator;
import media.codec.CodecAdapter;
import media.codec.CodecAdapterFactory;
import media.codec.CodecListCompat;
import media.codec.MessageAdapter;
import media.codec.SynchronousCodecAdapter;
import media.extractor.TimeMapper;
import media.text.ExoplayerCuesDecoder;
import media.text.SubtitleDecoder;
import media.text.SubtitleDecoderFactory;
import media.text.cea.Cea608Decoder;
import media.text.cea.Cea708Decoder;
import media.text.dvb.DvbDecoder;
import media.text.pgs.PgsDecoder;
import media.text.ssa.SsaDecoder;
import media.text.subrip.SubripDecoder;
import media.text.ttml.TtmlDecoder;
import media.text.tx3g.Tx3gDecoder;
import media.text.webvtt.Mp4WebvttDecoder;
import media.text.webvtt.WebvttDecoder;
import media.upstream.Loadable;
import media.upstream.Parser;
import media.upstream.ReleaseCallback;
import media.upstream.SourceInputStream;

import org.json.JSONObject;

import transport.execution.ExecutorWrapper;
import transport.inject.Provider;
import transport.store.StoreConfig;
import transport.store.StoreSchema;
import transport.time.ClockSource;

public final class PlayerComponentFactory implements Callback,
        ResultCallback,
        Provider,
        TimeMapper,
        CodecListCompat,
        CodecAdapterFactory,
        ChunkIterator,
        Parser,
        PlaylistParser,
        SubtitleDecoderFactory,
        Loadable,
        ReleaseCallback {
    /**
     * Read only by get(). Cases 3 to 7 have their own results; every other value, including the
     * 10, 14, 22 and 23 set by the constructors, gives ClockSource(0).
     */
    public int type;

    public PlayerComponentFactory(Object owner) {
        this(10);
    }

    public PlayerComponentFactory(com.baidu.mobads.sdk.internal.A_2 ad) {
        this(14);
    }

    public PlayerComponentFactory(ApiResponse response) {
        this(22);
    }

    public PlayerComponentFactory() {
        type = 23;
    }

    public PlayerComponentFactory(int type) {
        this.type = type;
    }

    /**
     * The codec name comes from the message's codecInfo, and the creation is wrapped in a named
     * trace section that includes that name.
     */
    public static MediaCodec createCodec(MessageAdapter message) throws IOException {
        MediaCodec codec = null;
        String codecName = message.codecInfo.name;
        ResourceStrings.beginSection("createCodec:" + codecName);
        codec = MediaCodec.createByCodecName(codecName);
        ResourceStrings.endSection();
        return codec;
    }

    /**
     * Converts the list with CommonUtils2.mapToValues, stores it under key "c" in a Bundle, and
     * marshals it through a pooled Parcel; the bytes are taken before recycle because the parcel
     * must not be used after it is returned to the pool.
     */
    public static byte[] toParcelBytes(List list) {
        ArrayList values = CommonUtils2.mapToValues(list);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", values);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] data = parcel.marshall();
        parcel.recycle();
        return data;
    }

    /**
     * Acts only on replies whose ret is 200 and that carry a data object. A configured listener
     * can claim the data by returning true, and then nothing else happens.
     */
    @Override
    public void onResult(JSONObject response) {
        int ret = response.optInt("ret");
        if (ret == 200) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                SdkConfig config = EventTracker.config;
                ConfigListener del = config != null ? config.listener : null;
                if (del == null || !del.handleAppStatus(data)) {
                    int status = data.optInt("type", 0);
                    ActivityTracker tracker = EventTracker.activityTracker;
                    // Status 1 finishes the tracked activities and exits the process, 2 finishes
                    // them and throws, 3 runs a TaskRunnable built from data, and any other status
                    // does nothing.
                    if (status != 1) {
                        if (status == 2) {
                            if (tracker != null) {
                                tracker.finishAll();
                            }
                            throw new IllegalStateException("app not support");
                        }
                        if (status == 3 && tracker != null) {
                            TaskRunnable task = new TaskRunnable(data);
                            SdkConfig currentConfig = EventTracker.config;
                            List allowed;
                            if (currentConfig != null) {
                                allowed = currentConfig.allowedActivities;
                                if (allowed == null) {
                                    allowed = new ArrayList<>();
                                }
                            } else {
                                allowed = new ArrayList<>();
                            }
                            // An empty or missing allowed list runs the task at once. Otherwise
                            // the task runs only if the current activity class is in the list; if
                            // not, it is parked in tracker.pendingTask, replacing any earlier one.
                            if (!allowed.isEmpty()) {
                                Class current = tracker.currentActivityClass;
                                // Defer the task until an allowed activity is in front
                                if (current == null || !allowed.contains(current)) {
                                    tracker.pendingTask = task;
                                    return;
                                }
                            }
                            task.run();
                        }
                    } else {
                        if (tracker != null) {
                            tracker.finishAll();
                        }
                        System.exit(0);
                    }
                }
            }
        }
    }

    @Override
    public MediaCodecInfo getCodecInfo(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    /**
     * Flags 0 in configure makes a decoder, not an encoder. Each trace section begun here is ended
     * before the next one starts.
     */
    @Override
    public CodecAdapter createDecoder(MessageAdapter message) throws IOException {
        MediaCodec codec = null;
        try {

            codec = createCodec(message);

            ResourceStrings.beginSection("configureCodec");
            MediaCodec decoder = codec;

            decoder.configure(message.mediaFormat, message.surface, message.crypto, 0);

            ResourceStrings.endSection();
            ResourceStrings.beginSection("startCodec");
            decoder.start();
            ResourceStrings.endSection();

            return new SynchronousCodecAdapter(decoder);

        } catch (IOException | RuntimeException r) {

            // Any IOException or RuntimeException releases the codec, if one was created, before
            // it is rethrown, so a failed configure or start does not keep the codec; the caller
            // still receives the original exception.
            MediaCodec decoder = codec;
            if (decoder != null) {
                decoder.release();
            }
            throw r;
        }
    }

    @Override
    public void onError() {}

    @Override
    public Parser createLoader() {
        return new PlaylistReader(MasterPlaylist.EMPTY, null);
    }

    /**
     * loadLock lets only one caller do the lookup at a time. valueLock guards initialized and
     * offset, and is not held during queryOffset, so code that takes only valueLock is not blocked
     * by the query. If queryOffset throws, initialized stays false and a later call tries again.
     */
    @Override
    public void refreshClockOffset() throws IOException {
        synchronized (ApiHolder.loadLock) {
            Object valueLock = ApiHolder.valueLock;

            synchronized (valueLock) {
                if (ApiHolder.initialized)
                    return;
            }

            long res = ApiHolder.queryOffset();

            synchronized (valueLock) {
                ApiHolder.offset = res;
                ApiHolder.initialized = true;
            }
        }
    }

    @Override
    public Parser createWithParams(MasterPlaylist master, MediaPlaylist media) {
        return new PlaylistReader(master, media);
    }

    @Override
    public void prepare() {}

    /**
     * Identity mapping: every time passes through unchanged.
     */
    @Override
    public long getSeekTimeUs(long timeUs) {
        return timeUs;
    }

    @Override
    public void flush() {}

    @Override
    public Object readFirstLine(Uri uri, SourceInputStream dsource) throws IOException {
        // Only the first line of the stream is parsed; anything after it is not read by this
        // method.
        return ValueParser.parse(new BufferedReader(new InputStreamReader(dsource)).readLine());
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public boolean isSecureAvcSupported(String name, String mime, MediaCodecInfo.CodecCapabilities capabilities) {

        // Reports support only for the name "secure-playback" with MIME "video/avc"; the
        // capabilities argument is never consulted.
        if ("secure-playback".equals(name) && "video/avc".equals(mime)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isSupported(String mime, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public boolean canReuse() {
        return false;
    }

    /**
     * Together with next() returning false, this makes an iterator that is always empty, and both
     * timestamp reads throw NoSuchElementException.
     */
    @Override
    public long peekNextTimestamp() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public long readNextTimestamp() {
        throw new NoSuchElementException();
    }

    /**
     * A null MIME type, or one that is not in the switch, reaches the IllegalArgumentException
     * below. The caption channel is passed only to the CEA-608 and CEA-708 decoders, and
     * initialization data only to the SSA, TX3G, DVB and CEA-708 decoders.
     */
    public SubtitleDecoder createSubtitleDecoder(ResultFilter format) {

        String type = format.mimeType;

        if (type != null) {

            int channel = format.captionChannel;

            List inits = format.initializationData;

            switch (type) {

                case "text/x-ssa":
                    return new SsaDecoder(inits);

                case "application/pgs":
                    return new PgsDecoder();

                case "application/x-mp4-vtt":
                    return new Mp4WebvttDecoder();

                case "application/x-quicktime-tx3g":
                    return new Tx3gDecoder(inits);

                case "application/dvbsubs":
                    return new DvbDecoder(inits);

                case "application/x-subrip":
                    return new SubripDecoder();

                case "text/x-exoplayer-cues":
                    return new ExoplayerCuesDecoder();

                case "application/cea-708":
                    return new Cea708Decoder(channel, inits);

                // Both CEA-608 MIME variants share one decoder class, which receives the actual
                // type string.
                case "application/x-mp4-cea-608":
                case "application/cea-608":
                    return new Cea608Decoder(type, channel);

                case "text/vtt":
                    return new WebvttDecoder();

                case "application/ttml+xml":
                    return new TtmlDecoder();

                default:
                    break;
            }
        }

        String msg = "Attempted to create decoder for unsupported MIME type: ";
        String errorMsg = androidx.concurrent.futures.a.C(msg, type);
        throw new IllegalArgumentException(errorMsg);
    }

    /**
     * Accepts exactly the twelve MIME types that createSubtitleDecoder handles, so the two lists
     * must change together. A null type matches none of them and returns false.
     */
    public boolean isSubtitleMime(ResultFilter format) {

        String mimeType = format.mimeType;

          return "text/vtt".equals(mimeType)
            ||
            "text/x-ssa".equals(mimeType)
            ||
            "application/ttml+xml".equals(mimeType)
            ||
            "application/x-mp4-vtt".equals(mimeType)
            ||
            "application/x-subrip".equals(mimeType)
            ||
            "application/x-quicktime-tx3g".equals(mimeType)
            ||
            "application/cea-608".equals(mimeType)
            ||
            "application/x-mp4-cea-608".equals(mimeType)
            ||
            "application/cea-708".equals(mimeType)
            ||
            "application/dvbsubs".equals(mimeType)
            ||
            "application/pgs".equals(mimeType)
            ||
            "text/x-exoplayer-cues".equals(mimeType);
    }

    @Override
    public Object get() {

        int type = this.type;

        // Case 5 always returns the constant 4, and case 7 gives ClockSource(1); the inner
        // switches repeat the outer test, so only case 7 ever yields ClockSource(1).
        switch (type) {
            case 3:
                return new ExecutorWrapper(Executors.newSingleThreadExecutor());

            case 4:
                return "com.google.android.datatransport.events";

            case 5: {
                List migrations = StoreSchema.migrations;
                return 4;
            }

            case 6:
                return StoreConfig.defaultConfig;

            case 7: {
                switch (type) {
                    case 7:
                        return new ClockSource(1);

                    default:
                        return new ClockSource(0);
                }
            }

            default: {
                switch (type) {
                    case 7:
                        return new ClockSource(1);

                    default:
                        return new ClockSource(0);
                }
            }
        }

    }
}
