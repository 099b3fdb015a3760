/*
 * Gathers unrelated static helpers: sRGB colour conversion and blending, dp-to-pixel scaling,
 * building and parsing pssh boxes, asset copying, reflective field access, ASCII case handling,
 * list conversion around Bundleable objects, and a small persisted store of statistic messages.
 * blendArgb moves colour channels into linear light through srgbToLinear and back through
 * linearToSrgb. parsePsshAtom reads the box layout that buildPsshBox writes, and getPsshData adds
 * a system ID check on top of it. The statistic methods share one preference string that holds a
 * JSON array of key-value pairs. All four of them are synchronized on the class, so their load,
 * change and save steps never interleave across threads.
 */
package app.util2;

import numeric.MathUtils;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Log;

import env.IdentifierService;

import json.ActivityTracker;
import json.AdItem;
import json.ContinuationHolder;
import json.Downloader;
import json.KeyboardDialog;
import json.MessageAdapter;

import callback.CommitSink;

import state.BaseState;

import collect.CapacityUtils;
import com.google.common.collect.ImmutableList;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;

import statistic.LoginHolder;

import app.coroutine.CoroutineHelper;

import app.util.AppUtils;

import com.base.subscribe.SubInitManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;

import files.RewardItem;

import prefs.DataHolder;
import app.prefs.PrefStore;

import statistic.StatisticInfo;
import statistic.StatisticRecord;

public abstract class CommonUtils2 {

    /**
     * Standard sRGB decode: values up to 0.04045 use the linear segment and the rest use the 2.4
     * power curve; for example 0.5 becomes ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214.
     */
    public static float srgbToLinear(float srgb) {
        return srgb <= 0.04045f ? srgb / 12.92f : (float) Math.pow((srgb + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * Inverse of srgbToLinear: values up to 0.0031308 are scaled by 12.92, and larger ones get
     * 1.055 × linear^(1/2.4) − 0.055, so 0.214 maps back to about 0.5.
     */
    public static float linearToSrgb(float linear) {
        return linear <= 0.0031308f ? linear * 12.92f : (float) ((Math.pow(linear, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp times the display density of the
     * application's resources; the int cast truncates, so 3 dp at density 2.625 gives 7.875 and
     * returns 7.
     */
    public static final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(1, dp, SubInitManager.INSTANCE.getApplication$input().getResources().getDisplayMetrics());
    }

    /**
     * Writes a big-endian pssh box: size, type, version and flags, the 16-byte system ID, then
     * (when key IDs are given) a key ID count and the IDs, then the data size and the data.
     * Example: one key ID and 8 data bytes give 32 + 8 + 4 + 16 = 60 bytes.
     */
    public static byte[] buildPsshBox(UUID systemId, UUID[] keyIds, byte[] data) {
        // 确定PSSH数据的长度
        int dataLength = (data != null) ? data.length : 0;
        // 基础长度 + 来自data的长度
        int boxSize = 4 + 4 + 4 + 16 + 4 + dataLength; // box size + "pssh" + version_flags + SystemID + data size + data

        // 如果有key ID，需要额外的空间
        if (keyIds != null) {
            boxSize += 4 + 16 * keyIds.length; // KID_count + KID[]
        }

        // ByteBuffer is big-endian and zero-filled by default; when data is null or empty nothing
        // is written at the end, and the last four zero bytes serve as a data size of 0.
        ByteBuffer buffer = ByteBuffer.allocate(boxSize);

        // Box Size - 4字节
        buffer.putInt(boxSize);

        // Box Type PSSH - 'pssh' ASCII码
        buffer.putInt(0x70737368); // "pssh"

        // Version(1 byte) + Flags(3 bytes)
        // 如果有key IDs，version为1，flags为0x000000
        int versionFlags = (keyIds != null) ? (0x01 << 24) : 0;
        // With key IDs the top byte holds version 1, otherwise version 0; the flags are zero in
        // both cases.
        buffer.putInt(versionFlags);

        // SystemID - 16字节
        buffer.putLong(systemId.getMostSignificantBits());
        buffer.putLong(systemId.getLeastSignificantBits());

        // 如果有key IDs，添加它们
        if (keyIds != null) {
            // KID_count - 4字节
            buffer.putInt(keyIds.length);

            // KID - 每个16字节
            for (UUID keyId : keyIds) {
                buffer.putLong(keyId.getMostSignificantBits());
                buffer.putLong(keyId.getLeastSignificantBits());
            }
        }

        // Data length - 4字节 + Data内容
        if (data != null && data.length != 0) {
            buffer.putInt(data.length);
            buffer.put(data);
        }

        return buffer.array();
    }

    /**
     * AssetManager.list returns the child names of a directory, and a path with no children is
     * opened and copied as a single file. The results are ANDed without short-circuiting, so one
     * failed copy makes the whole call return false while the other copies still run.
     */
    public static boolean copyAssetsRecursively(String assetPath, String outPath) {
        boolean ret = true;
        try {
            String[] files = SystemUtils2.getApplicationInstance().getAssets().list(assetPath);
            if (null != files && files.length > 0) {
                for (String file : files) {
                    ret &= copyAssetsRecursively(assetPath + "/" + file, outPath + "/" + file);
                }
            } else {
                ret = RewardItem.copyToFile(SystemUtils2.getApplicationInstance().getAssets().open(assetPath), outPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Compares ASCII letters without regard to case and every other char exactly; it returns at
     * once when both refer to the same instance or when the lengths differ.
     */
    public static boolean equalsIgnoreAsciiCase(CharSequence sequence, String b) {
        int sequenceLength = sequence.length();
        if (sequence == b) {
            return true;
        }
        if (sequenceLength != b.length()) {
            return false;
        }
        for (int i = 0; i < sequenceLength; i++) {
            char sequenceChar = sequence.charAt(i);
            char bChar = b.charAt(i);
            if (sequenceChar != bChar) {
                // OR with 0x20 lowercases an ASCII letter, and subtracting 'a' maps a to z onto
                // 0..25; any char below 'a' wraps to a large value, so non-letters that differ
                // fail. Example: 'Q' | 0x20 is 'q', and minus 'a' gives 16, which matches 'q'.
                char sequenceCharLower = (char) ((sequenceChar | ' ') - 'a');
                if (sequenceCharLower >= 26 || sequenceCharLower != ((char) ((bChar | ' ') - 'a'))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Converts the RGB channels to linear light, combines each channel pair with ratio through
     * MathUtils.lerp, and converts back; alpha is combined without conversion. A ratio of 0 or
     * less returns color1, and 1 or more returns color2, untouched.
     */
    public static int blendArgb(int color1, float ratio, int color2) {
        if (color1 == color2) {
            return color1;
        }

        // Clamp ratio to [0,1]
        if (ratio <= 0f) {
            return color1;
        }
        if (ratio >= 1f) {
            return color2;
        }

        // Extract color channels
        float a1 = ((color1 >> 24) & 0xff) / 255f;
        // Shifting and masking pulls out each 8-bit channel and scales it to 0..1; the mask also
        // drops the sign bits that >> copies in when alpha is 0x80 or higher.
        float r1 = ((color1 >> 16) & 0xff) / 255f;
        float g1 = ((color1 >> 8) & 0xff) / 255f;
        float b1 = (color1 & 0xff) / 255f;

        float a2 = ((color2 >> 24) & 0xff) / 255f;
        float r2 = ((color2 >> 16) & 0xff) / 255f;
        float g2 = ((color2 >> 8) & 0xff) / 255f;
        float b2 = (color2 & 0xff) / 255f;

        // Convert from sRGB to linear space
        r1 = srgbToLinear(r1);
        g1 = srgbToLinear(g1);
        b1 = srgbToLinear(b1);

        r2 = srgbToLinear(r2);
        g2 = srgbToLinear(g2);
        b2 = srgbToLinear(b2);

        // Interpolate
        float a = MathUtils.lerp(a2, a1, ratio, a1);
        float r = MathUtils.lerp(r2, r1, ratio, r1);
        float g = MathUtils.lerp(g2, g1, ratio, g1);
        float b = MathUtils.lerp(b2, b1, ratio, b1);

        // Convert back to sRGB
        r = linearToSrgb(r) * 255f;
        // Each channel ends as a float from 0 to 255, which is rounded and packed in ARGB order
        // below; an alpha of 1.0 gives 255 in the top byte.
        g = linearToSrgb(g) * 255f;
        b = linearToSrgb(b) * 255f;

        // Combine into final color
        return Math.round(a * 255f) << 24 |
                Math.round(r) << 16 |
                Math.round(g) << 8 |
                Math.round(b);
    }

    /**
     * Looks for the field on the class and then up the superclass chain, so inherited private
     * fields are found; it returns null after failing on Object.
     */
    public static Field findDeclaredField(Class objClz, String fieldName) {
        Field field = null;
        try {
            field = objClz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            if (objClz.equals(Object.class)) {
                e.printStackTrace();
                return null;
            }
            return findDeclaredField(objClz.getSuperclass(), fieldName);
        }
        return field;
    }

    /**
     * Turns each Bundle, in order, into an element through adapter.fromBundle and collects the
     * results in an ImmutableList; a null bundle or a null conversion makes requireNonNull throw
     * NullPointerException.
     */
    public static ImmutableList buildImmutableList(com.google.android.exoplayer2.Bundleable.Creator adapter, ArrayList<Bundle> from) {
        ImmutableList build = ImmutableList.of();

        AppUtils.checkNonNegative(4, "initialCapacity");

        Object[] array = new Object[4];
        int i = 0;
        int j = 0;
        while (i < from.size()) {
            Bundle source = Objects.requireNonNull(from.get(i));
            com.google.android.exoplayer2.Bundleable converted = Objects.requireNonNull(adapter.fromBundle(source));
            // Grow the backing array when it is full
            if (array.length < j + 1) {
                // Capacity starts at 4 and grows through CapacityUtils.expandedCapacity to hold at
                // least j + 1 elements.
                array = Arrays.copyOf(array, CapacityUtils.expandedCapacity(array.length, j + 1));
            }
            array[j++] = converted;
            i++;
        }

        // Trimmed to the j filled slots, so no trailing nulls reach ImmutableList.copyOf, which
        // rejects null elements.
        return ImmutableList.copyOf(Arrays.copyOf(array, j));
    }

    /**
     * Reads a field by name from inflate. The class comes from objClzName when one is given,
     * otherwise from inflate itself. Any lookup or access failure returns null, so a null result
     * can also mean the field holds null.
     */
    public static Object getReflectiveFieldValue(LayoutInflater inflate, String objClzName, String fieldName) {
        Class objClz = null;
        if (!TextUtils.isEmpty(objClzName)) {
            try {
                objClz = Class.forName(objClzName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (inflate != null) {
            objClz = inflate.getClass();
        }
        if (objClz == null) {
            return null;
        }
        Field field = null;
        try {
            field = findDeclaredField(objClz, fieldName);
            if (field == null) {
                return null;
            }
            field.setAccessible(true);
            // For a static field inflate may be null; for an instance field, a null or mismatched
            // inflate throws, and the exception is caught below.
            return field.get(inflate);
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (IllegalArgumentException e3) {
            e3.printStackTrace();
        } catch (NullPointerException e4) {
            e4.printStackTrace();
        }
        return null;
    }

    /**
     * Drains the iterator into a new list in iteration order, leaving the iterator exhausted.
     */
    public static ArrayList iteratorToList(Iterator it) {
        ArrayList list = new ArrayList();
        // Calling getClass dereferences the iterator, so a null one throws NullPointerException
        // before any work is done.
        it.getClass();
        while (it.hasNext()) {
            list.add(it.next());
        }
        return list;
    }

    /**
     * Copies the arguments into a list with spare capacity of length + length/10 + 5; for example
     * 20 elements give a capacity of 27. The value passes through CoroutineHelper.saturatedCast
     * before use.
     */
    public static ArrayList newArrayList(Object... objArr) {
        // Same null check, applied to the array.
        objArr.getClass();
        int len = objArr.length;
        AppUtils.checkNonNegative(len, "arraySize");
        ArrayList arrayList = new ArrayList(CoroutineHelper.saturatedCast((len/10) + (long) len + 5));
        Collections.addAll(arrayList, objArr);
        return arrayList;
    }

    /**
     * Parses a pssh box into system ID, version and payload, returning null for any malformed
     * input. 32 bytes is the smallest version-0 box: size, type, version-flags and data size at 4
     * bytes each, plus the 16-byte ID.
     */
    public static DataHolder parsePsshAtom(byte[] psshData) {
        ParsableByteArray data = new ParsableByteArray(psshData);
        if (data.limit() < 32) {
            return null;
        }
        data.setPosition(0);
        // Once the size field is read, bytesLeft is the total minus 4, so the declared size must
        // equal the whole buffer; a 36-byte buffer must start with 36.
        if (data.readInt() != data.bytesLeft() + 4) {
            return null;
        }
        if (data.readInt() != 0x70737368) {
            return null;
        }
        // BaseState.parseVersion gets the version from the combined version-and-flags int; only
        // versions 0 and 1 are accepted.
        int atomVersion = BaseState.parseVersion(data.readInt());
        if (atomVersion > 1) {
            Log.w("PsshAtomUtil", "Unsupported pssh version: " + atomVersion);
            return null;
        }
        UUID uuid = new UUID(data.readLong(), data.readLong());
        // Version 1 carries a list of 16-byte key IDs that is skipped here
        if (atomVersion == 1) {
            // The key ID count times 16 bytes is skipped, and the IDs are not returned.
            data.skipBytes(data.readUnsignedIntToInt() * 16);
        }
        int dataSize = data.readUnsignedIntToInt();
        // The declared payload size must use exactly the remaining bytes; extra or missing bytes
        // give null.
        if (dataSize != data.bytesLeft()) {
            return null;
        }
        byte[] dataContent = new byte[dataSize];
        data.readBytes(dataContent, 0, dataSize);
        return new DataHolder(uuid, atomVersion, dataContent);
    }

    /**
     * Returns the payload only when the box parses and its system ID equals uuid; a mismatch is
     * logged, and both failure cases return null.
     */
    public static byte[] getPsshData(UUID uuid, byte[] psshData) {
        DataHolder psshAtom = parsePsshAtom(psshData);
        if (psshAtom == null) {
            return null;
        }
        if (uuid.equals((UUID) psshAtom.id)) {
            return (byte[]) psshAtom.data;
        } else {
            Log.w("PsshAtomUtil", "UUID mismatch. Expected: " + uuid + ", got: " + (UUID) psshAtom.id + ".");
            return null;
        }
    }

    /**
     * Sets a field found on inflate's runtime class or one of its superclasses. It does nothing
     * when no field matches and only prints access or type failures. inflate must be non-null,
     * since its class is read first.
     */
    public static void setReflectiveFieldValue(LayoutInflater inflate, String fieldName, Object obj) {
        Field field = null;

        try {
            field = findDeclaredField(inflate.getClass(), fieldName);
            if (field == null) {
                return;
            }
            field.setAccessible(true);
            Object currentValue = field.get(inflate);
            field.set(inflate, obj);
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (IllegalArgumentException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Turns each Bundleable into a Bundle with toBundle and returns a list of the same size and
     * order.
     */
    public static ArrayList mapToValues(Collection collection) {
        ArrayList arrayList = new ArrayList(collection.size());
        for (com.google.android.exoplayer2.Bundleable entry : (Collection<com.google.android.exoplayer2.Bundleable>)collection) {
            arrayList.add(entry.toBundle());
        }
        return arrayList;
    }

    /**
     * Returns str itself when it has no A to Z. Otherwise it copies the chars once, at the first
     * capital, and lowers every capital from there on. XOR with 0x20 flips the case, so 'A' (0x41)
     * becomes 'a' (0x61); non-ASCII letters are left as they are.
     */
    public static String toLowerAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if ('A' <= ch && ch <= 'Z') {
                // The scan has already passed the positions before i without finding a capital, so
                // conversion starts at i.
                char[] newChars = str.toCharArray();
                while (i < length) {
                    ch = newChars[i];
                    if ('A' <= ch && ch <= 'Z') {
                        newChars[i] = (char) (ch ^ ' ');
                    }
                    i += 1;
                }
                return String.valueOf(newChars);
            }
        }
        return str;
    }

    /**
     * Mirror of toLowerAscii for a to z: the same instance comes back when nothing changes, and
     * XOR with 0x20 turns 'a' (0x61) into 'A' (0x41).
     */
    public static String toUpperAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if ('a' <= ch && ch <= 'z') {
                char[] newChars = str.toCharArray();
                while (i < length) {
                    ch = newChars[i];
                    if ('a' <= ch && ch <= 'z') {
                        newChars[i] = (char) (ch ^ ' ');
                    }
                    i += 1;
                }
                return String.valueOf(newChars);
            }
        }
        return str;
    }

    /**
     * Builds an "NP" record with the current time, the device identifier from IdentifierService
     * and the next sequence number. If anything throws, it falls back to an "EX" record with time
     * 0, an empty identifier and sequence 0, and it returns null only when that fallback also
     * fails.
     */
    public static StatisticRecord buildStatistic() {
        StatisticInfo statisticInfo;
        StatisticRecord statisticRecord = null;
        try {
            long timeStamp = System.currentTimeMillis();
            statisticInfo = new StatisticInfo(IdentifierService.getState().getUtdid());
            Context context = IdentifierService.getState().context;
            long seq;
            synchronized (AppContextHolder.class) {
                // The counter is incremented while this class lock is held, so two callers of this
                // method never increment it at the same time.
                seq = SequenceStore.incrementCounter(context, "alipay_cashier_ap_seq_v");
            }
            // The long counter is narrowed to short, so it wraps: 32768 becomes -32768.
            return StatisticRecord.create("NP", timeStamp, statisticInfo, (short) (int) seq, new CommitSink());
        } catch (Exception e) {
            try {
                statisticInfo = new StatisticInfo("");
                return StatisticRecord.create("EX", 0L, statisticInfo, (short) 0, new CommitSink());
            } catch (Exception e2) {
                statisticRecord = null;
            }
        }
        return statisticRecord;
    }

    /**
     * Loads the stored statistic messages. The preference holds a JSON array of [key, value]
     * pairs, which are read in order into a LinkedHashMap. An empty preference, or a failure
     * outside the parse, gives LoginHolder(2, 0) instead.
     */
    public static synchronized LoginHolder loadStatistics(Context context) {
        LoginHolder bundleHolder;
        try {
            String statisticData = PrefStore.getString(context, null, "alipay_cashier_statistic_record", null);
            if (TextUtils.isEmpty(statisticData)) {
                bundleHolder = new LoginHolder(2, 0);
            } else {
                LoginHolder bundleHolder2 = new LoginHolder(0, 0, 0);
                bundleHolder2.state = new LinkedHashMap();
                try {
                    JSONArray recordArray = new JSONArray(statisticData);
                    int i = 0;
                    while (i < recordArray.length()) {
                        JSONArray statisticArray = recordArray.getJSONArray(i);
                        ((LinkedHashMap) bundleHolder2.state).put(statisticArray.getString(0), statisticArray.getString(1));
                        i++;
                    }
                } catch (Throwable th2) {
                    AppContextHolder.logError(th2);
                }
                bundleHolder = bundleHolder2;
            }
        } catch (Throwable th3) {
            AppContextHolder.logError(th3);
            return new LoginHolder(2, 0);
        }
        return bundleHolder;
    }

    /**
     * Removes every stored entry whose value equals message and saves the result. It does nothing
     * for a null context, an empty message or an empty store.
     */
    public static synchronized void removeStatisticsByValue(Context context, String message) {
        if (context != null) {
            if (!TextUtils.isEmpty(message)) {
                LoginHolder bundleHolder = loadStatistics(context);
                if (!((LinkedHashMap) bundleHolder.state).isEmpty()) {
                    try {
                        // Keys are collected first and removed afterwards, because removing
                        // entries while iterating entrySet would throw
                        // ConcurrentModificationException.
                        ArrayList arrayList = new ArrayList();
                        for (Map.Entry<String, String> entry : ((LinkedHashMap<String, String>) bundleHolder.state).entrySet()) {
                            if (message.equals(entry.getValue())) {
                                arrayList.add(entry.getKey());
                            }
                        }
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ((LinkedHashMap) bundleHolder.state).remove((String) it.next());
                        }
                        saveStatisticsRecord(context, bundleHolder);
                        arrayList.size();
                    } catch (Throwable th) {
                        AppContextHolder.logError(th);
                        ((LinkedHashMap) bundleHolder.state).size();
                        // On failure the stored record is overwritten with LoginHolder(2, 0).
                        saveStatisticsRecord(context, new LoginHolder(2, 0));
                    }
                }
            }
        }
    }

    /**
     * Stores message under bizData, or under a random UUID when bizData is empty, and then saves.
     * Reusing a key overwrites the earlier message.
     */
    public static synchronized void saveStatistic(Context context, String message, String bizData) {
        String recordKey;
        if (context != null) {
            if (!TextUtils.isEmpty(message)) {
                if (TextUtils.isEmpty(bizData)) {
                    recordKey = UUID.randomUUID().toString();
                } else {
                    recordKey = bizData;
                }
                LoginHolder bundleHolder = loadStatistics(context);
                // Growth is capped by dropping everything once more than 20 entries exist: with 21
                // stored, the map is cleared before the new entry goes in, leaving 1; with 20
                // stored, it grows to 21.
                if (((LinkedHashMap) bundleHolder.state).size() > 20) {
                    ((LinkedHashMap) bundleHolder.state).clear();
                }
                ((LinkedHashMap) bundleHolder.state).put(recordKey, message);
                saveStatisticsRecord(context, bundleHolder);
            }
        }
    }

    /**
     * Writes the holder's JSON form back under the same preference key that loadStatistics reads;
     * write failures are logged, not thrown.
     */
    public static synchronized void saveStatisticsRecord(Context context, LoginHolder record) {
        try {
            PrefStore.putString(context, null, "alipay_cashier_statistic_record", record.toJsonString());
        } catch (Throwable th2) {
            AppContextHolder.logError(th2);
        }
    }

    /**
     * Names the kind of JSON value a MessageAdapter handles: AdItem and Downloader give objects,
     * KeyboardDialog a list, ActivityTracker a string and ContinuationHolder an integer. Any other
     * adapter is described through its own toString, as in "a X value".
     */
    public static final String describeJsonType(MessageAdapter adapter) {
        if ((adapter instanceof AdItem) || (adapter instanceof Downloader)) {
            return "an object";
        }
        if (adapter instanceof KeyboardDialog) {
            return "a list";
        }
        if (adapter instanceof ActivityTracker) {
            return "a string";
        }
        if (adapter instanceof ContinuationHolder) {
            return "an integer";
        }
        return "a " + adapter + " value";
    }
}
