/*
 * Groups unrelated static helpers: AES/CBC encryption to and from uppercase hex, a persisted
 * per-key counter, parsing and storing a trade token, reading eMMC CID lines through a shell
 * command, coroutine and flow helpers, a path-string builder and a color formatter. encryptToHex
 * and decryptFromHex both take their key from getAesKey and their IV from getAesIv, so a string
 * encrypted by one decrypts with the other only while both return the same bytes. saveTradeToken
 * relies on parseTradeToken and writes through PrefStore, as incrementCounter does. The crypto,
 * counter and shell helpers catch failures and return null, a reset count or a partial string
 * instead of throwing.
 */
package app.util2;

import app.text.StringUtils;

import com.google.common.io.Closeables;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import bizcontext.AuthRequest;

import app.prefs.PrefStore;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.internal.FusibleFlow;

/**
 * 加解密帮助类
 * <p>
 * 包含AES加解密方法
 */
public abstract class CommonUtils3 {

    /**
     * Creates a standalone CompletableJob with no parent, since null is passed as the parent job.
     */
    public static CompletableJob emptyJob() {
        return JobKt.Job(null);
    }

    /**
     * 计数器
     *
     * @param key     计数的key
     */
    public static synchronized long incrementCounter(Context context, String key) {
        // The method is synchronized on the class so two threads cannot read the same stored value
        // and both write the same next count. A missing, empty or unparsable stored value counts
        // as 0, so the first call returns 1 and a stored "abc" is replaced by 1.
        long count = 0;
        try {
            String value = PrefStore.getString(context, null, key, null);
            if (!TextUtils.isEmpty(value)) {
                count = Long.parseLong(value);
            }
        } catch (Throwable t) {
            count = 0;
        }
        count++;
        // A failed write is ignored, so the caller still gets the incremented count even though
        // the next call will read the old value again.
        try {
            PrefStore.putString(context, null, key, Long.toString(count));
        } catch (Throwable t) {
        }
        return count;
    }

    /**
     * Encrypts the platform-default-charset bytes of str with AES/CBC/PKCS5Padding and returns two
     * uppercase hex characters per ciphertext byte. Padding always rounds up to a whole 16-byte
     * block, so 5 input bytes give 16 bytes (32 hex chars) and 16 input bytes give 32 bytes (64
     * hex chars). Any exception, including one from a null str, leaves enByte null and the method
     * returns null.
     */
    public static String encryptToHex(String str) {
        byte[] enByte = null;
        try {
            byte key[] = getAesKey();
            byte text[] = str.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(getAesIv());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            enByte = cipher.doFinal(text);
        } catch (Exception e) {
        }
        if (enByte != null) {
            StringBuffer buffer = new StringBuffer(2 * enByte.length);
            for (int i = 0; i < enByte.length; ++i) {
                byte v = enByte[i];
                // Masking with 0xf is needed because bytes are signed: for 0xA5 (-91) the shift
                // gives a negative number, and masking yields nibbles 10 and 5, so "A5".
                buffer.append("0123456789ABCDEF".charAt((v >> 4) & 0xf)).append("0123456789ABCDEF".charAt(v & 0xf));
            }
            return buffer.toString();
        }
        return null;
    }

    /**
     * Stores the token under "pref_trade_token" only when parsing yields a non-empty value, so a
     * previously stored token survives a result string without one; any thrown error is logged and
     * reported instead of propagating.
     */
    public static void saveTradeToken(AuthRequest authRequest, Context context, String resultToken) {
        try {
            String tradeToken = parseTradeToken(resultToken);
            if (!TextUtils.isEmpty(tradeToken)) {
                PrefStore.putString(context, authRequest, "pref_trade_token", tradeToken);
            }
        } catch (Throwable e) {
            EventLogger.logException(authRequest, "biz", "SaveTradeTokenError", e);
            ErrorReporter.report(e);
        }
    }

    /**
     * 返回AES密钥
     */
    public static byte[] getAesKey() {
        // 密钥占位符
        return com.bumptech.glide.d_2.c(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    }

    /**
     * 从结果字符串中解析 result={...} 里的 trade_token 值
     */
    public static String parseTradeToken(String result) {
        // Splits the result on ';', and for each segment shaped result={...} splits its inside on
        // '&' and takes the first trade_token entry. For
        // "resultStatus={9000};result={a=1&trade_token=abc}" this returns "abc". The break only
        // leaves the inner loop, so if several result segments carry a token the last one wins; no
        // match or empty input gives null.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        String tradeToken = null;
        String[] strings = result.split(";");
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].startsWith("result={") && strings[i].endsWith("}")) {
                String rs = strings[i];
                rs = rs.substring("result={".length(), rs.length() - 1);
                String[] rss = rs.split("&");
                for (int j = 0; j < rss.length; j++) {
                    // The quoted form is tested first because a quoted entry also starts with
                    // trade_token= and the unquoted branch would keep its quote characters.
                    if (rss[j].startsWith("trade_token=\"") && rss[j].endsWith("\"")) {
                        tradeToken = StringUtils.trimmedSubstring(rss[j], 1, "trade_token=\"".length());
                        break;
                    } else if (rss[j].startsWith("trade_token=")) {
                        tradeToken = rss[j].substring("trade_token=".length());
                        break;
                    }
                }
            }
        }
        return tradeToken;
    }

    /**
     * Reverses encryptToHex: each pair of hex digits becomes one byte, the bytes are AES/CBC
     * decrypted with the same key and IV, and the plaintext is decoded with the platform default
     * charset. An odd-length input drops its last digit through integer division; a null input, a
     * non-hex pair, a wrong key or bad padding all land in the catch and return null.
     */
    public static String decryptFromHex(String str) {
        try {
            byte key[] = getAesKey();
            byte enByte[] = new byte[str.length() / 2];
            for (int i = 0; i < enByte.length; i++) {
                // Parsing as an int and narrowing keeps the low eight bits, so "A5" becomes 165
                // and then the byte -91.
                byte b = Integer.valueOf(str.substring(2 * i, 2 * i + 2), 16).byteValue();
                enByte[i] = b;
            }
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher ciper = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(getAesIv());
            ciper.init(Cipher.DECRYPT_MODE, keySpec, iv);
            byte text[] = ciper.doFinal(enByte);
            return new String(text);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 返回16字节的IV
     */
    public static byte[] getAesIv() {
        // Passes the Base64-decoded bytes of a fixed string to d_2.c; any failure falls back to a
        // new 16-byte array, the IV length AES/CBC requires.
        try {
            return com.bumptech.glide.d_2.c(android.util.Base64.decode("IUQSvE6r1TfFPdPEjfklLw==".getBytes("UTF-8"), android.util.Base64.DEFAULT));
        } catch (Exception e) {
            return new byte[16];
        }
    }

    /**
     * Runs cat on the device/cid file of mmcblk0 through mmcblk3 and joins every line read, each
     * followed by a space. A missing or unreadable device adds nothing, so the result may be
     * empty, and reading a device stops at its first empty line.
     */
    public static String readEmmcCid() {
        StringBuilder emmcCidBuilder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            String command = String.format("/system/bin/cat /sys/block/mmcblk%d/device/cid", Integer.valueOf(i));
            InputStream in = null;
            InputStreamReader stream_reader = null;
            BufferedReader buffer_reader = null;
            try {
                Process process = Runtime.getRuntime().exec(command);
                in = process.getInputStream();
                stream_reader = new InputStreamReader(in);
                buffer_reader = new BufferedReader(stream_reader);
                String line = null;
                while ((line = buffer_reader.readLine()) != null) {
                    if (line.length() <= 0) {
                        break;
                    }
                    emmcCidBuilder.append(line);
                    emmcCidBuilder.append(" ");
                }
            } catch (Exception ex) {
            } finally {
                // All three readers are closed quietly in finally, so a failed exec or read for
                // one device neither throws nor stops the loop over the others.
                Closeables.closeQuietly(in);
                Closeables.closeQuietly(stream_reader);
                Closeables.closeQuietly(buffer_reader);
            }
        }
        return emmcCidBuilder.toString();
    }

    /**
     * Throws the job's CancellationException when the context holds a job that is no longer
     * active; a context with no job, or with an active one, returns normally.
     */
    public static final void checkActive(CoroutineContext coroutineContext) {
        Job job = (Job) coroutineContext.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * 判断两个对象是否相等.
     * 类似 {@link java.util.Objects#equals(Object, Object)}
     */
    public static boolean equalsSafe(Object a, Object b) {
        // Two nulls are equal; a null first argument against a non-null second is false without
        // calling equals.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Each bit of defaults replaces one argument before fusing: bit 1 substitutes
     * EmptyCoroutineContext, bit 2 the capacity -3, bit 4 BufferOverflow.SUSPEND. For defaults 5
     * the fuse receives an empty context, the caller's capacity and SUSPEND.
     */
    public static Flow startCollect(FusibleFlow flowBuilder, CoroutineContext dispatcher, int capacity, BufferOverflow overflow, int defaults) {
        return flowBuilder.fuse(
                (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : dispatcher,
                (defaults & 2) != 0 ? -3 : capacity,
                (defaults & 4) != 0 ? BufferOverflow.SUSPEND : overflow);
    }

    /**
     * Builds a path starting with "$": entries of type 1 or 2 append [index], types 3 to 5 append
     * '.' plus the name when it is not null, and other types append nothing. For types {1,3},
     * indices {2,0} and names {null,"id"} the result is "$[2].id". Only the first stackSize
     * entries are read, so each array must be at least that long.
     */
    public static String buildPathString(int stackSize, int[] pathTypes, String[] pathNames, int[] pathIndices) {
        StringBuilder builder = new StringBuilder("$");
        for (int i = 0; i < stackSize; i++) {
            switch (pathTypes[i]) {
                case 1:
                case 2:
                    builder.append('[');
                    builder.append(pathIndices[i]);
                    builder.append(']');
                    continue;
                case 3:
                case 4:
                case 5:
                    builder.append('.');
                    if (pathNames[i] == null) continue;
                    builder.append(pathNames[i]);
                    continue;
            }
        }
        return builder.toString();
    }

    /**
     * Formats a packed ARGB int as an rgba string with alpha scaled to 0..1 at three decimals;
     * 0x80FF0000 gives "rgba(255,0,0,0.502)". Locale.US keeps the decimal separator a '.' whatever
     * the default locale is.
     */
    public static String colorToRgba(int i) {
        Object[] objArr = new Object[4];
        objArr[0] = Integer.valueOf(Color.red(i));
        objArr[1] = Integer.valueOf(Color.green(i));
        objArr[2] = Integer.valueOf(Color.blue(i));
        objArr[3] = Double.valueOf((double) (((double) Color.alpha(i)) / 255.0d));
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", objArr);
    }
}
