package ad.loader;

import app.resource.MainHandler;

import app.net.MultiStateHolder;

import app.digest.MessageAdapter;

import app.audio.AliSignLifecycleCallbacks;
import app.audio.PriceUtil;

import app.codec.Downloader;
import app.codec.DrawableWrapper;
import app.codec.EndOfStreamException;

import app.ad.serial.FeedAdLoadListener;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import app.media.TimedStream;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

import app.async.AdManagerBase;
import app.async.AdItem;
import app.async.LoaderGroup;
import app.async.AwaitCallback;

import app.playlist.PlaylistException;

import java.util.Objects;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.sync.PayLogger;

import runtime.KeyboardDialog;

import app.payui.EventSource;

import app.keyboard.AdLog;
import app.keyboard2.AdWrapper;
import scheduler.WorkScheduler;
import app.keyboard2.FeedbackHolder;
import app.env.AdEnvironment;
import app.env.EventLogger;
import eventstore.AdManager;
import eventstore.RowMapper;
import app.session.LoadSession;
import app.pool.ArrayPool;
import app.settings.Settings;
import app.transcode.ResourceTransformer;
import app.keys.ErrorChecker;
import sync.CriticalSection;
import app.load.DataWriter;
import app.load.WriteOptions;

/**
 * Each method casts payload to the type its own interface needs, so an instance only works for the
 * methods matching the payload it was built with; any other call throws ClassCastException.
 */
public final class AdLoadHelper implements PayLogger, ErrorChecker, DataWriter, Downloader, ResourceTransformer, NativeADMediaListener, CriticalSection, TimedStream, EventSource, JsonSerializationContext, JsonDeserializationContext, CustomInterface, AdItem {
	/**
	 * Static and shared by every instance; 0 means no level has been stored yet.
	 */
	public static int highestLevel;

	/**
	 * Static flag, 1 once the stored success count for a pid has reached 3; shouldSkipLevel does
	 * nothing until it is set.
	 */
	public static int loadLimitReached;
	public Object payload;

	/**
	 * Counts successful loads per pid, up to 3. Calls on counts 0, 1 and 2 store 1, 2 and 3; the
	 * next call sees 3 and sets the flag instead of writing.
	 */
	public final void recordLoadSuccess(String pid) {
		EventLogger logger = AdEnvironment.logger;
		payload = null;

		// Once the flag is set, the stored count is left as it is.
		if (loadLimitReached == 1) return;

		String key        = "j_ld_count_".concat(pid);
		int current       = FeedAdLoadListener.configStore.getInt(key, 0);
		AdLog.info("current ld success count: %s", Integer.valueOf(current));
		String.valueOf(payload);
		AdLog.info("limit ld success count: %s", 3);
		if (current >= 3) {
			loadLimitReached = 1;
		} else {
			int newCount = current + 1;
			AdLog.info("record ld success count: %s", newCount);
			FeedAdLoadListener.editor.putInt("j_ld_count_" + pid, newCount).apply();
		}
	}

	/**
	 * Skips only when the limit flag is set, a level is stored, it is below configuredMax, and the
	 * current level is more than 3 below it. With highestLevel 10 and configuredMax 20, level 6 is
	 * skipped but level 7 is not.
	 */
	public final synchronized boolean shouldSkipLevel(int currentLevel, int configuredMax) {
		try {
			if (loadLimitReached == 0) return false;
			String.valueOf(payload);
			AdLog.info("开始检查是否需要跳过----------------------------");
			AdLog.info("当前层级为：" + currentLevel);
			AdLog.info("当前保存的历史拉取成功的最大层级为：" + highestLevel);
			String.valueOf(payload);
			int skipDepth = 3;
			AdLog.info("需要往上找的层级为：" + skipDepth);
			String.valueOf(payload);
			if (highestLevel != 0 && highestLevel < configuredMax && currentLevel < (highestLevel - skipDepth)) {
				AdLog.info("需要跳过");
				return true;
			}
			AdLog.info("不需要跳过");
			return false;
		} catch (Exception e) {
			AdLog.error(e.getMessage());
			return false;
		}
	}

	/**
	 * Despite the name, this keeps the smallest level seen. With 5 stored, level 7 leaves it
	 * unchanged and level 3 replaces it. Storing level 0 resets it to "nothing stored".
	 */
	public final synchronized void saveHighestLevel(String pid, int level) {
		try {
			recordLoadSuccess(pid);
			AdLog.info("拉取成功，保存拉取成功的信息");
			String.valueOf(payload);
			AdLog.info("当前层级是：" + level);
			int current = highestLevel;
			if (current != 0 && current <= level) {
				return;
			}
			highestLevel = level;
			AdLog.info("更新保存的最高层级：" + highestLevel);
			FeedAdLoadListener.editor.putInt("j_highest_" + pid, level).apply();
			return;
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Marker 19 takes the branch that only keeps pid as the payload; the stored level and count
	 * are not read.
	 */
	public static AdLoadHelper create(String pid) {
		return new AdLoadHelper(pid, 19);
	}

	// The kind selects which container backs the payload.
	public AdLoadHelper(int kind) {
		// Kind 9 and every unlisted kind both get a HashMap, which getOrCreateQueue relies on.
		if (kind != 9) {
			if (kind != 17) {
				if (kind != 23) {
					payload = new HashMap<>();
					return;
				}
				Settings settings = new Settings();
				settings.enabled = true;
				payload = settings;
				return;
			}
			payload = new SparseArray<>();
			return;
		}
		payload = new HashMap<>();
	}

	public AdLoadHelper(Object obj) {
		this.payload = obj;
	}

	public AdLoadHelper(String pid, int marker) {
		// Any other marker loads the stored level and limit flag for pid into the static fields,
		// overwriting them for all instances.
		if (marker != 19) {
			this.payload = null;
			String key      = "j_highest_".concat(pid);
			highestLevel = FeedAdLoadListener.configStore.getInt(key, 0);

			EventLogger logger = AdEnvironment.logger;
			this.payload = null;
			int successCount = FeedAdLoadListener.configStore.getInt("j_ld_count_" + pid, 0);
			String.valueOf(this.payload);
			if (successCount >= 3) {
				loadLimitReached = 1;
			}
		} else {
			Objects.requireNonNull(pid);
			this.payload = pid;
		}
	}

	public AdLoadHelper() {
	}

	@Override
	public final void dismissLoading2() {
		((PayTask) this.payload).dismissLoading();
	}

	@Override
	public final void onClick(Context context) {
		((com.mobile.auth.gatewayauth.PhoneNumberAuthHelper) ((MultiStateHolder) this.payload).secondary).quitPrivacyPage();
	}

	@Override
	public final JsonElement serialize(Object obj) {
		return ((Gson) this.payload).toJsonTree(obj);
	}

	@Override
	public final Object deserialize(JsonElement jsonElement, Type type) {
		return ((Gson) this.payload).fromJson(jsonElement, type);
	}

	@Override
	public final JsonElement serialize(Object obj, Type type) {
		return ((Gson) this.payload).toJsonTree(obj, type);
	}

	@Override
	public final boolean writeToFile(Object data, File file, WriteOptions options) {
		InputStream input = (InputStream) data;
		ArrayPool pool = (ArrayPool) this.payload;
		// Borrows a 64 KiB buffer; it goes back to the pool in the finally block on every path.
		byte[] buffer = (byte[]) pool.get(65536, byte[].class);
		boolean success = false;
		OutputStream output = null;

		try {
			output = new FileOutputStream(file);
			while (true) {
				int byteCount = input.read(buffer);
				if (byteCount == -1) {
					break;
				}
				output.write(buffer, 0, byteCount);
			}
			// Closing inside the try means a failed close returns false; the finally block closes
			// again only as cleanup.
			output.close();
			success = true;
		} catch (IOException e) {
			if (Log.isLoggable("StreamEncoder", 3)) {
				Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
			}
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException ignored) {
				}
			}
			pool.put(buffer);
		}
		return success;
	}

	public final void onAudioSinkError(Exception exception) {
		com.google.android.exoplayer2.util.Log.e("MediaCodecAudioRenderer", "Audio sink error", exception);
		FeedbackHolder holder = ((PriceUtil) this.payload).feedback;
		Handler handler = (Handler) holder.first;
		if (handler != null) {
			handler.post(new AliSignLifecycleCallbacks(holder, exception, 1));
		}
	}

	@Override
	public final Object execute() {
		AdWrapper wrapper = (AdWrapper) this.payload;
		SQLiteDatabase database = ((AdManager) wrapper.manager).getDb();
		// Only the read runs in the transaction. Rows are dispatched after it ends, so dispatching
		// never holds it open.
		database.beginTransaction();
		List rows;
		try {
			rows = (List) AdManager.readRows(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), RowMapper.mapper);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		for (Iterator it = rows.iterator(); it.hasNext(); ) {
			((WorkScheduler) wrapper.dispatcher).schedule((KeyboardDialog) it.next(), 1, false);
		}
		return null;
	}

	public final Deque getOrCreateQueue(String type) {
		Deque messageQueue;
		// Locking the map makes the lookup and insert one step, so two callers never get separate
		// queues for one type.
		synchronized ((HashMap) this.payload) {
			messageQueue = (Deque) ((HashMap) this.payload).get(type);
			if (messageQueue == null) {
				messageQueue = new ArrayDeque<>();
				((HashMap) this.payload).put(type, messageQueue);
			}
		}
		return messageQueue;
	}

	@Override
	public final MainHandler createDrawable(MainHandler resource, WriteOptions options) {
		Resources resources = (Resources) this.payload;
		return resource == null ? null : new DrawableWrapper(resources, resource);
	}

	@Override
	public final Type getType() {
		return (Type) this.payload;
	}

	/**
	 * Repeats until a pass makes no progress. Each pass advances the streams at the overall
	 * earliest time, plus any whose earliest time is at or before j.
	 */
	@Override
	public final boolean advanceTo(long j) {
		boolean changed = false;
		boolean madeProgress;
		do {
			madeProgress = false;
			long earliestTimestampUs = getEarliestTime();
			// Long.MIN_VALUE means no stream has anything pending.
			if (earliestTimestampUs == Long.MIN_VALUE) {
				break;
			}
			TimedStream[] streamsDelegate = (TimedStream[]) this.payload;
			for (TimedStream stream : streamsDelegate) {
				long streamEarliestUs = stream.getEarliestTime();
				if (streamEarliestUs == earliestTimestampUs || (streamEarliestUs != Long.MIN_VALUE && streamEarliestUs <= j)) {
					madeProgress |= stream.advanceTo(j);
				}
			}
			changed |= madeProgress;
		} while (madeProgress);
		return changed;
	}

	/**
	 * Reads until i bytes arrive or the stream ends, so a short count means end of stream. Asking
	 * for 10 with 4 left returns 4. End of stream throws only when nothing was read; i of 0 or
	 * less returns 0.
	 */
	@Override
	public final int readFully(int i, byte[] bArr) throws IOException {
		int i2 = 0;
		int i3 = 0;
		while (i2 < i) {
			i3 = ((InputStream) this.payload).read(bArr, i2, i - i2);
			if (i3 == -1) {
				break;
			}
			i2 += i3;
		}
		if (i2 != 0 || i3 != -1) {
			return i2;
		}
		throw new EndOfStreamException();
	}

	@Override
	public final int readUnsignedShort() throws IOException {
		// Big-endian: bytes 0x12 then 0x34 give 0x1234 (4660).
		return (readByte() << 8) | readByte();
	}

	@Override
	public final short readByte() throws IOException {
		int b = ((InputStream) this.payload).read();
		if (b != -1) {
			// Always 0 to 255, so the shift in readUnsignedShort never carries a sign.
			return (short) b;
		}
		throw new EndOfStreamException();
	}

	@Override
	public final long skip(long j) throws IOException {
		if (j < 0) {
			return 0;
		}
		long remaining = j;
		while (remaining > 0) {
			long skipped = ((InputStream) this.payload).skip(remaining);
			// InputStream.skip may return 0 before the end, so one byte is read to tell a stall
			// from end of stream.
			if (skipped <= 0) {
				if (((InputStream) this.payload).read() == -1) {
					break;
				}
				skipped = 1;
			}
			remaining -= skipped;
		}
		// Can be less than j when the stream ends first.
		return j - remaining;
	}

	@Override
	public final Object createSha256Digest() {
		try {
			return new MessageAdapter(MessageDigest.getInstance("SHA-256"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public final void seekTo(long j) {
		TimedStream[] streamsDelegate = (TimedStream[]) this.payload;
		for (TimedStream stream : streamsDelegate) {
			stream.seekTo(j);
		}
	}

	@Override
	public final boolean hasPending() {
		TimedStream[] streamsDelegate = (TimedStream[]) this.payload;
		for (TimedStream stream : streamsDelegate) {
			if (stream.hasPending()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final long getEarliestTime() {
		long earliestMs = Long.MAX_VALUE;
		TimedStream[] streamsDelegate = (TimedStream[]) this.payload;
		for (TimedStream stream : streamsDelegate) {
			long streamEarliestMs = stream.getEarliestTime();
			if (streamEarliestMs != Long.MIN_VALUE) {
				earliestMs = Math.min(earliestMs, streamEarliestMs);
			}
		}
		// Streams reporting Long.MIN_VALUE are ignored. With 500, MIN_VALUE and 300 the result is
		// 300; if none report a time, or the array is empty, the result is MIN_VALUE.
		if (earliestMs == Long.MAX_VALUE) {
			return Long.MIN_VALUE;
		}
		return earliestMs;
	}

	@Override
	public final long getEarliestDeadline() {
		long earliestMs = Long.MAX_VALUE;
		TimedStream[] streamsDelegate = (TimedStream[]) this.payload;
		for (TimedStream stream : streamsDelegate) {
			long streamEarliestMs = stream.getEarliestDeadline();
			if (streamEarliestMs != Long.MIN_VALUE) {
				earliestMs = Math.min(earliestMs, streamEarliestMs);
			}
		}
		if (earliestMs == Long.MAX_VALUE) {
			return Long.MIN_VALUE;
		}
		return earliestMs;
	}

	@Override
	public final void checkError() {
		try {
			((LoadSession) this.payload).loader.load();
			PlaylistException releasedChunk = ((LoadSession) this.payload).error;
			if (releasedChunk != null) {
				throw releasedChunk;
			}
		} catch (Throwable th) {
			// Checked exceptions from load or the stored error pass through unwrapped.
			throw rethrow(th);
		}
	}

	@Override
	public final void onVideoInit() {
		AdLog.error("GDTNativeUnifiedAd video onVideoInit");
	}

	@Override
	public final void onVideoStart() {
		AdLog.error("GDTNativeUnifiedAd video onVideoStart");
	}

	@Override
	public final void onVideoPause() {
		AdLog.error("GDTNativeUnifiedAd video onVideoPause");
	}

	@Override
	public final void onVideoStop() {
		AdLog.error("GDTNativeUnifiedAd video onVideoStop");
	}

	@Override
	public final void onVideoLoaded(int i) {
		AdLog.error("GDTNativeUnifiedAd video onVideoLoaded");
	}

	@Override
	public final void onVideoClicked() {
		AdLog.error("GDTNativeUnifiedAd video onVideoClicked");
		com.fun.ad.sdk.channel.model.gdt.GDTNativeUnifiedVideoView gDTNativeUnifiedVideoView = (com.fun.ad.sdk.channel.model.gdt.GDTNativeUnifiedVideoView) this.payload;
		View.OnClickListener onClickListener = gDTNativeUnifiedVideoView.h;
		if (onClickListener != null) {
			onClickListener.onClick(gDTNativeUnifiedVideoView.f);
		}
	}

	@Override
	public final void onVideoReady() {
		AdLog.error("GDTNativeUnifiedAd video onVideoReady");
	}

	@Override
	public final void onVideoCompleted() {
		AdLog.error("GDTNativeUnifiedAd video onVideoCompleted");
	}

	@Override
	public final void onVideoError(AdError adError) {
		AdLog.error("GDTNativeUnifiedAd video onVideoError");
	}

	@Override
	public final void onVideoLoading() {
		AdLog.error("GDTNativeUnifiedAd video onVideoLoading");
	}

	@Override
	public final void onVideoResume() {
		AdLog.error("GDTNativeUnifiedAd video onVideoResume");
	}

	@Override
	public final Object awaitResult(AdManagerBase provider) {
		LoaderGroup future = new LoaderGroup(provider);
		provider.subscribe(new AwaitCallback(1, this, future));
		return future;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
		throw (T) th;
	}

	/**
	 * payload is the separator. Items ["a","b","c"] with ", " give "a, b, c", and no items give
	 * "". A null item throws.
	 */
	public final String joinItems(Iterable<?> items) {
		Iterator<?> iterator = items.iterator();
		StringBuilder stringBuilder = new StringBuilder();
		try {
			if (iterator.hasNext()) {
				Object first = iterator.next();
				Objects.requireNonNull(first);
				((Appendable) stringBuilder).append(first instanceof CharSequence ? (CharSequence) first : first.toString());
				while (iterator.hasNext()) {
					String string = (String) this.payload;
					((Appendable) stringBuilder).append(string);
					Object next = iterator.next();
					Objects.requireNonNull(next);
					((Appendable) stringBuilder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
				}
			}
			return stringBuilder.toString();
		} catch (IOException e) {
			// StringBuilder never throws IOException, so this cannot be reached.
			throw new AssertionError(e);
		}
	}

	/**
	 * Needs the "data:image" prefix, a comma, and a header ending in ";base64".
	 * "data:image/png;base64,QUJD" yields the bytes of "ABC".
	 */
	public static ByteArrayInputStream decodeImageDataUrl(String dataUrl) {
		if (!dataUrl.startsWith("data:image")) {
			throw new IllegalArgumentException("Not a valid image data URL.");
		}
		int commaIndex = dataUrl.indexOf(',');
		if (commaIndex != -1) {
			String metadata = dataUrl.substring(0, commaIndex);
			if (!metadata.endsWith(";base64")) {
				throw new IllegalArgumentException("Not a base64 image data URL.");
			}
			byte[] imageBytes = Base64.decode(dataUrl.substring(commaIndex + 1), 0);
			return new ByteArrayInputStream(imageBytes);
		}
		throw new IllegalArgumentException("Missing comma in data URL.");
	}

}
