/*
 * Static helpers grouped in one singleton object: themed drawable loading with fallbacks, Vorbis
 * comment-header parsing and metadata building, precondition checks that throw with formatted
 * messages, ad channel selection and SSP module setup, state serialization to Base64 and back,
 * hashing, gzip and chunked logging. Shared mutable state lives in the object's fields.
 * themeSupported turns off the themed drawable path for later calls, userToken caches the
 * persisted token, and config feeds matchesEventFilter. initAllSsp must run on the main thread. It
 * builds the known modules inline, then either starts an SdkInitRunnable thread for the rest or
 * calls notifyAllInitialized directly. serializeToBase64 and deserializeObject share one byte
 * layout and must change together.
 */
package app.util

import ad.track.AdLoader
import ad.track.AdModule
import ad.track.AdModuleInstance
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ad.serial.ActivityTracker
import app.ad.serial.AdItem
import app.ad.serial.BaseState
import app.ad.serial.BidCacheState
import app.ad.serial.BidItem
import app.ad.serial.BidLoaderManager
import app.ad.serial.ContinuationHolder
import app.ad.serial.EventFilter
import app.ad.serial.KeyboardDialog
import app.ad.serial.LoadContext
import app.ad.serial.SdkInitRunnable
import app.core2.AppContextHolder
import app.deviceid.ResourceStrings
import app.keyboard.AdLog
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.Log as MediaLog
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.metadata.vorbis.VorbisComment
import com.tencent.bugly.crashreport.CrashReport
import com.google.android.exoplayer2.metadata.Metadata
import org.json.JSONObject
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import prefs.AppPrefs
import app.ad.core.AdEnvironment
import sdk.AdSettings
import segment.Segment
import segment.SegmentSymbols
import app.ad.model.AdGroup
import app.text.StringUtils
import mellaren.VmsMessageHandler
import com.google.android.exoplayer2.extractor.VorbisUtil.CommentHeader as VorbisCommentHeader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Random
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object AppUtils {

    /**
     * Set to false by getDrawableSafe after a NoClassDefFoundError, and nothing here sets it back,
     * so the themed path is skipped for every later call. It is volatile so that change is seen on
     * other threads.
     */
    @Volatile
    var themeSupported: Boolean = true

    var enabledFlag: Boolean? = null

    /**
     * Cache for userToken(). While it is empty, that method reads or creates the token again and
     * stores it here.
     */
    var userToken: String? = null

    /**
     * Read only by matchesEventFilter. While it is null, every event fails the filter check.
     */
    var config : AdItem? = null

    var appContext: Context? = null


    /**
     * Wrapping the context in a ContextThemeWrapper makes theme attributes in drawable XML resolve
     * against the given theme. Applying the theme's resource configuration keeps density and
     * locale consistent with those resources. A null theme uses the context unchanged.
     */
    fun getDrawableWithTheme(context: Context, drawableResId: Int, theme: Resources.Theme?): Drawable? {
        val wrapContext = if (theme != null) ContextThemeWrapper(context, theme).apply {
                applyOverrideConfiguration(theme.resources.configuration)
            } else {
                context
            }
        return AppCompatResources.getDrawable(wrapContext, drawableResId)
    }

    /**
     * Tries the themed AppCompat path first and falls back to ContextCompat or ResourcesCompat
     * depending on which exception occurs. Every lookup uses pluginContext's resources. context is
     * only compared by package name.
     */
    fun getDrawableSafe(context: Context, pluginContext: Context, drawableResId: Int, theme: Resources.Theme?): Drawable? {
        try {
            if (themeSupported) {
                return getDrawableWithTheme(pluginContext, drawableResId, theme)
            }
        } catch (e: NoClassDefFoundError) {
            // From here on every call goes straight to the ResourcesCompat fallback below.
            themeSupported = false
        } catch (e: IllegalStateException) {
            // When both contexts belong to the same package the failure is rethrown. Only a
            // foreign pluginContext gets the ContextCompat fallback.
            if (context.packageName == pluginContext.packageName) {
                throw e
            }
            return ContextCompat.getDrawable(pluginContext, drawableResId)
        } catch (e: Resources.NotFoundException) {
        }
        // Reached when the themed path is disabled, after a NoClassDefFoundError, or after a
        // NotFoundException. With no theme given, pluginContext's own theme is used.
        return ResourcesCompat.getDrawable(pluginContext.resources, drawableResId, theme ?: pluginContext.theme)
    }

    /**
     * Reads the vendor string, then a count-prefixed list of length-prefixed comments, all with
     * 4-byte unsigned lengths. The returned length starts at 15: 7 header bytes, the 4-byte vendor
     * length and the 4-byte count. It adds each string's character count, 4 per comment length
     * field, and 1 for the framing byte. For vendor "abc" and one comment "A=b" that is 15 + 3 + 4
     * + 3 + 1 = 26.
     */
    fun readVorbisCommentHeader(buF: ParsableByteArray, toSkipMetadata: Boolean, hasFramingBit: Boolean): VorbisCommentHeader {
        if (toSkipMetadata) {
            // With toSkipMetadata false, the caller must already have positioned the buffer past
            // the 7-byte header.
            validateVorbisHeader(3, buF, false)
        }

        val instr = buF.readString(buF.readUnsignedInt().toInt(), Charsets.UTF_8)
        var length = 11 + 4 + instr.length
        val cmtLen = buF.readUnsignedInt()
        // Every comment needs at least its 4-byte length field, so a count above bytesLeft / 4
        // cannot fit and is rejected before the array is allocated. With 40 bytes left, at most 10
        // comments pass.
        if (cmtLen > buF.bytesLeft().toLong() / 4) {
            throw ParserException.createForMalformedContainer("invalid comment count: $cmtLen", null)
        }
        val cmts = Array<String>( cmtLen.toInt()) {""}

        for (i in 0 until cmtLen.toInt()) {
            val cmtleng = buF.readUnsignedInt()
            length += 4
            cmts[i] = buF.readString(cmtleng.toInt(), Charsets.UTF_8)
            length += cmts[i].length
        }

        // The framing bit is the lowest bit of one trailing byte, and that byte is only consumed
        // when hasFramingBit is true.
        if (hasFramingBit && (buF.readUnsignedByte() and 1) == 0) {
            throw ParserException.createForMalformedContainer("framing bit expected to be set", null)
        }
        return VorbisCommentHeader(instr, cmts, length + 1)
    }

    /**
     * A header is 7 bytes: one type byte followed by the ASCII codes of "vorbis". With
     * isJustChecking set, it returns false instead of throwing. Reads still advance the buffer,
     * and the || chain stops at the first mismatching byte, so the final position depends on where
     * the check failed.
     */
    fun validateVorbisHeader(headerType: Int, buf: ParsableByteArray, isJustChecking: Boolean): Boolean {
        if (buf.bytesLeft()<7) {
            if (!isJustChecking) {
                throw ParserException.createForMalformedContainer("too short header: " + buf.bytesLeft(), null)
            }
            return false
        } else {
            if (buf.readUnsignedByte() != headerType) {
                if (!isJustChecking) {
                    throw ParserException.createForMalformedContainer("expected header type ".plus(Integer.toHexString(headerType)), null)
                }
                return false
            } else if (buf.readUnsignedByte() != 118 || buf.readUnsignedByte() != 111 || buf.readUnsignedByte() != 114 || buf.readUnsignedByte() != 98 || buf.readUnsignedByte() != 105 || buf.readUnsignedByte() != 115) {
                if (!isJustChecking) {
                    throw ParserException.createForMalformedContainer("expected characters 'vorbis'", null)
                }
                return false
            } else {
                return true
            }
        }
    }


    /**
     * Maps each primitive Class to its wrapper, for example int to java.lang.Integer, and void to
     * Void. Reference types, including wrappers already, come back unchanged.
     */
    fun toBoxedClass(dst: Class<*>): Class<*> {
        return when {
            dst == Int::class.javaPrimitiveType -> Int::class.javaObjectType
            dst == Float::class.javaPrimitiveType -> Float::class.javaObjectType
            dst == Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
            dst == Double::class.javaPrimitiveType -> Double::class.javaObjectType
            dst == Long::class.javaPrimitiveType -> Long::class.javaObjectType
            dst == Char::class.javaPrimitiveType -> Char::class.javaObjectType
            dst == Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
            dst == Short::class.javaPrimitiveType -> Short::class.javaObjectType
            dst == Void.TYPE -> Void::class.java
            else -> dst
        }
    }


    /**
     * Valid indices are 0 to size - 1. A negative size is only reported when the index is
     * non-negative. Index 0 with size -1 throws IllegalArgumentException, while index -1 throws
     * IndexOutOfBoundsException whatever the size.
     */
    fun checkElementIndex(index: Int, size: Int) {
        if (index >= 0 && index < size) return

        val desc: String = if (index >= 0) {
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            ResourceStrings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            ResourceStrings.lenientFormat("%s (%s) must not be negative", "index", index)
        }

        throw IndexOutOfBoundsException(desc)
    }


    /**
     * Accepts 0 <= fromIndex <= toIndex <= length. The message checks the start first, then the
     * end, then the order. From 2, to 1, length 5 passes both bound checks and yields the "must
     * not be less than" message.
     */
    fun checkFromToIndex(fromIndex: Int, toIndex: Int, length: Int) {
        if (fromIndex < 0 || toIndex < fromIndex || toIndex > length) {
            val msg = if (fromIndex < 0 || fromIndex > length)
                badPositionMessage(fromIndex, length, "start index")
            else if (toIndex < 0 || toIndex > length)
                badPositionMessage(toIndex, length, "end index")
            else
                ResourceStrings.lenientFormat(
                    "end index (%s) must not be less than start index (%s)",
                    toIndex, fromIndex
                )
            throw IndexOutOfBoundsException(msg)
        }
    }


    /**
     * A negative index is reported before a negative size is checked, so (-1, -5) gives the
     * negative-index message instead of throwing IllegalArgumentException.
     */
    public fun badPositionMessage(index: Int, size: Int, desc: String): String {
        return when {
            index < 0 -> ResourceStrings.lenientFormat("%s (%s) must not be negative", desc, index)
            size < 0 -> throw IllegalArgumentException("negative size: $size")
            else -> ResourceStrings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }


    /**
     * Collects the leading run of accepted channels that share the priority of the first accepted
     * one, then picks one of them uniformly at random. With all loaders ready and priorities [5,
     * 5, 3], the candidates are the first two. If the first channel's loader is not ready, only
     * the second one remains.
     */
    @JvmStatic
    public fun selectRandomChannel(rnd: Random?, channels: List<ActivityTracker>?, ctx: androidx.navigation.ui.LoaderFilter?):
            ActivityTracker? {
        if (rnd == null || channels == null || channels.isEmpty()) {
            return null
        }
        // Only the first channel's class name is logged, as a sample of the list.
        AdLog.d("Start select for class:%s with size:%d", channels.iterator().next().javaClass.simpleName, channels.size)
        val available = ArrayList<ActivityTracker>()
        var previous: ActivityTracker? = null

        for (i in 0 until channels.size) {
            val channel = channels[i]
            // When ctx.kind is 3, loaders come from BidLoaderManager keyed by BidItem; otherwise
            // from LoadContext keyed by KeyboardDialog. A channel is skipped if its loader is
            // missing, excluded or not ready. Skipped channels do not set previous, so they never
            // end the scan.
            if (ctx != null) {
                // A null exclusion list means no loader is excluded.
                val exclusions = ctx.excluded as List<*>?
                when (ctx.kind) {
                    3 -> {
                        val loader = (ctx.loaderSource as BidLoaderManager).loaders[(channel as BidItem).context] as AdLoader?
                        if (!(loader != null && (exclusions == null || !exclusions.contains(loader)) && loader.isLoaded())) {
                            continue
                        }
                    }
                    else -> {
                        val loader = (ctx.loaderSource as LoadContext).loaders[(channel as KeyboardDialog).pid] as AdLoader?
                        if (exclusions != null && exclusions.contains(loader) || loader == null || !loader.isLoaded()) {
                            continue
                        }
                    }
                }
            }
            // only channels sharing the first accepted channel's priority are candidates
            if (previous != null && channel.priority() != previous.priority()) {
                break
            }
            available.add(channel)
            previous = channel
        }

        if (available.isEmpty()) {
            AdLog.d("No one is selected")
            return null
        }
        // nextInt(size) returns 0 to size - 1, so each candidate is equally likely.
        return available[rnd.nextInt(available.size)]
    }


    /**
     * Returns null when ResourceStrings.isNullOrEmpty accepts the input or when any exception
     * occurs. Otherwise it returns 40 lowercase hex characters from the UTF-8 bytes.
     */
    fun sha1Hex(s: String): String? {
        try {
            if (ResourceStrings.isNullOrEmpty(s)) return null
            val md = MessageDigest.getInstance("SHA-1")
            md.update(s.toByteArray(charset("UTF-8")))
            val bytes: ByteArray = md.digest()
            val sb = StringBuilder()
            for (i in bytes.indices) {
                // For a negative Byte, %02x formats the unsigned value, so -1 becomes "ff" and not
                // a sign-extended int.
                sb.append(String.format("%02x", bytes[i]))
            }
            return sb.toString()
        } catch (e: Exception) {
        }
        return null
    }


    fun deserializeObject(data: String?, ctx: androidx.constraintlayout.core.state.MultiRoleCallback): BaseState? {
        if (null == data) {
            return null
        }
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, and that escapes
        // because this line is outside the try.
        val content = Base64.decode(data, Base64.DEFAULT) ?: return null

        return try {
            val input = ObjectInputStream(ByteArrayInputStream(content!!))


            // The kind value of 10 selects AdItem; anything else is read as BidCacheState. The
            // leading int written by serializeToBase64 is passed to the constructor. Only
            // IOException is turned into null.
            when (ctx.kind) {
                10 -> {
                    AdItem(input.readInt(), input)
                }
                else -> {
                    BidCacheState(input.readInt(), input)
                }
            }
        } catch (e: IOException) {
            AdLog.e(e)
            null
        }
    }


    /**
     * Only the second argument is tested. The first becomes the exception message.
     */
    fun checkNotEmpty(instr: String, condition: String) {
        if (TextUtils.isEmpty(condition)) throw IllegalArgumentException(instr)
    }


    /**
     * Lookup order is the in-memory field, then the "u_tok" preference, then a new token. A new
     * token is a random UUID hashed with MD5 and Base64-encoded with NO_WRAP: 16 digest bytes give
     * 24 characters. If hashing fails, the 36-character UUID string is cut to its first 24
     * characters. apply() writes the preference asynchronously, and the field is set either way.
     */
    fun userToken(): String? {
        if (TextUtils.isEmpty(userToken)) {
            val localContext = AdEnvironment.AppContextHolder.context
            val prefs = PreferenceManager.getDefaultSharedPreferences(localContext)

            var token: String = prefs.getString("u_tok", "") ?: ""
            if (TextUtils.isEmpty(token)) {
                token = UUID.randomUUID().toString()
                try {
                    val digest = MessageDigest.getInstance("MD5")
                    digest.update(token.toByteArray(Charset.forName("UTF-8")))
                    token = Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
                } catch (e: Throwable) {
                    if (token.length >= 24) {
                        token = token.substring(0, 24)
                    }
                }

                val editor = prefs.edit()
                editor.putString("u_tok", token)
                editor.apply()
            }

            userToken = token
        }

        return userToken
    }

    /**
     * Logs the time elapsed since startTime. It then sets tracker.secondary to true if tertiary is
     * non-null, the flag is still false and the primary list is empty. Finally it hands the
     * modules map to handler.
     */
    fun notifyAllInitialized(startTime: Long, handler: ContinuationHolder, settings: AdSettings, loaders: MutableMap<String, AdModuleInstance>) {
        AdLog.i("All ssp initialized with %dms consumed.", System.currentTimeMillis() - startTime)

        val tracker = settings.helper
        val pending = tracker.primary as List<*>
        // The check-and-set runs while holding the list's monitor, so it does not interleave with
        // other code that locks the same list.
        synchronized(pending) {
            if (tracker.tertiary != null && !(tracker.secondary as AtomicBoolean).get() && (tracker.primary as List<*>).isEmpty()) {
                (tracker.secondary as AtomicBoolean).set(true)
            }
        }

        (handler as androidx.constraintlayout.core.state.MultiRoleCallback).a(loaders)
    }

    /**
     * Groups without an appId, and groups whose type is in forbiddenTypes, are skipped entirely.
     * Four known types are built here through createModule. Every other group is queued for
     * SdkInitRunnable on a new thread, which receives the same modules map and start time.
     */
    fun initAllSsp(settings: AdSettings, groups: Set<AdGroup>, callback: androidx.constraintlayout.core.state.MultiRoleCallback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException("Wrong thread")
        }
        val modules = HashMap<String, AdModuleInstance>()
        val pending = ArrayList<AdGroup>()
        val startTime = System.currentTimeMillis()
        for (group in groups) {
            if (TextUtils.isEmpty(group.appId)) {
                continue
            }
            val forbidden = settings.forbiddenTypes
            val type = group.type
            if (forbidden.contains(type)) {
                AdLog.i("Ssp:%s is not initialized for type is forbidden", type)
                continue
            }
            val moduleStart = System.currentTimeMillis()
            // Only these four type strings map to a module class loaded by reflection. Any other
            // type yields null and is queued.
            val className = when (type) {
                "bz" -> "com.fun.ad.sdk.channel.BzModule"
                "cj" -> "com.fun.ad.sdk.channel.CjModule"
                "cm" -> "com.fun.ad.sdk.channel.CMModule"
                "csj" -> "com.fun.ad.sdk.channel.CsjModule"
                else -> null
            }
            if (className != null) {
                AdLog.i("sdk for %s init start", type)
                createModule(type, className, settings, modules, group.appId)
                AdLog.i("sdk for %s init end, used time :%s", type, System.currentTimeMillis() - moduleStart)
                continue
            }
            pending.add(group)
        }
        // the remaining ssp types are initialized off the main thread
        if (!pending.isEmpty()) {
            Thread(SdkInitRunnable(pending, settings, modules, startTime, callback)).start()
        } else {
            // When nothing is queued, completion is reported right away on the main thread.
            notifyAllInitialized(startTime, callback, settings, modules)
        }
    }

    /**
     * Needs a public no-argument constructor. A missing class, a failed construction or a cast
     * failure is logged, and the method returns. A null result or an exception from init also
     * skips the type. Only a successful instance is stored, keyed by type, replacing any earlier
     * entry for that type.
     */
    fun createModule(type: String, className: String, settings: AdSettings, modules: MutableMap<String, AdModuleInstance>, appId: String) {
        var module: AdModule?
        try {
            module = Class.forName(className).getConstructor().newInstance() as AdModule
            AdLog.i("Module for %s created", className)
        } catch (e: Exception) {
            AdLog.log(6, e, "Module for %s not found", className)
            module = null
        }
        if (module == null) {
            return
        }
        val instance: AdModuleInstance
        try {
            val created = module.init(settings, appId)
            if (created == null) {
                AdLog.w("Module for %s init failed", type)
                return
            }
            instance = created
        } catch (e: Exception) {
            return
        }
        modules[type] = instance
    }

    /**
     * A filter matches when its event equals the given event and every condition key is in params
     * with a value equal to one of that key's accepted values. A filter with no conditions matches
     * on the event name alone. For conditions {pos: {top, bottom}}, params {pos: "top"} returns
     * true, while {pos: "left"} moves on to the next filter.
     */
    fun matchesEventFilter(event: String, params: JSONObject): Boolean {
        val current = config ?: return false
        filters@ for (filter in current.filters as Set<EventFilter>) {
            if (event == filter.event) {
                conditions@ for (entry in filter.conditions.entries) {
                    // A missing key fails this filter at once.
                    val value = params.opt(entry.key as String) ?: continue@filters
                    for (accepted in entry.value as Set<*>) {
                        if (value == accepted) {
                            continue@conditions
                        }
                    }
                    // No accepted value matched, so this filter fails and the next one is tried.
                    continue@filters
                }
                return true
            }
        }
        return false
    }

    fun serializeToBase64(state: BaseState?): String? {
        // The layout is the state's version as an int followed by the state's own payload.
        // deserializeObject reads it back in the same order.
        val bytes: ByteArray? = if (state != null)
            try {
                val baos = ByteArrayOutputStream()
                val output = ObjectOutputStream(baos)
                output.writeInt(state.version)
                state.write(output)
                output.flush()
                baos.toByteArray()
            } catch (e: IOException) {
                // An IOException, like a null state, results in null.
                null
            }
        else null

        // Base64.DEFAULT inserts line breaks, and deserializeObject's DEFAULT decoding accepts
        // them.
        return if (bytes == null) null else Base64.encodeToString(bytes, Base64.DEFAULT)
    }


    /**
     * Messages under 1000 characters, or whose default-charset bytes fit in 4000, are printed
     * whole. Longer ones are printed as numbered pieces taken from at most 4000 bytes each.
     */
    fun logLongMessage(Lv: Int, Lt: String, argStr: String) {
        if (argStr.length < 1000) {
            Log.println(Lv, Lt, argStr)
            return
        }

        val segmentSize = 4000
        var byteToLog = argStr.toByteArray()

        if (segmentSize >= byteToLog.size) {
            Log.println(Lv, Lt, argStr)
            return
        }

        var index = 1

        while (segmentSize < byteToLog.size) {
            // The piece is decoded from the first 4000 bytes and then trimmed by
            // StringUtils.dropLast before printing.
            val argStrSegClone = if (segmentSize >= byteToLog.size) String(byteToLog) else StringUtils.dropLast(String(Arrays.copyOf(byteToLog, segmentSize)), 1, 0)

            Log.println(Lv, Lt, "[ 分段打印(" + index + ") ] ==> " + argStrSegClone)

            // Drops as many bytes as the printed piece re-encodes to, so the next piece continues
            // from that point.
            byteToLog = Arrays.copyOfRange(byteToLog, argStrSegClone.toByteArray().size, byteToLog.size)
            index++
        }

        // The remaining bytes, at most 4000, are printed as the last numbered piece.
        Log.println(Lv, Lt, "[ 分段打印(" + index + ") ] ==> " + String(byteToLog))
    }



    /**
     * Copies the input into the gzip stream through a 4 KB buffer. finish() writes the gzip
     * trailer before toByteArray, so the returned bytes are a complete gzip stream even though the
     * streams close afterwards.
     */
    @Throws(IOException::class)
    fun gzipCompress(bytes: ByteArray): ByteArray {
        return ByteArrayInputStream(bytes).use { bais ->
            ByteArrayOutputStream().use { baos ->
                GZIPOutputStream(baos).use { gos ->
                    val buffer = ByteArray(4096)
                    var len: Int
                    while (bais.read(buffer).also { len = it } != -1) {
                        gos.write(buffer, 0, len)
                    }
                    gos.flush()
                    gos.finish()
                    baos.toByteArray()
                }
            }
        }

    }

    /**
     * Input that is not gzip fails in the GZIPInputStream constructor with a ZipException, which
     * is an IOException. The output grows through a 4 KB read buffer until end of stream.
     */
    @Throws(IOException::class)
    fun gzipDecompress(byteArr: ByteArray): ByteArray {
        return ByteArrayInputStream( byteArr).use { bais ->
            GZIPInputStream( bais).use { gis ->
                ByteArrayOutputStream().use { baos ->
                    val buf = ByteArray(4096)
                    var num: Int
                    while (gis.read(buf, 0, buf.size).also { num = it } != -1) {
                        baos.write( buf, 0, num)
                    }
                    baos.flush()
                    baos.toByteArray()
                }
            }
        }
    }

    /**
     * The message shows the other half of the entry. A null key with value 5 gives "null key in
     * entry: null=5".
     */
    fun checkKeyValueNotNull(key: Any?, value: Any?) {
        if (key == null) {
            throw NullPointerException("null key in entry: null=$value")
        } else if (value == null) {
            throw NullPointerException("null value in entry: $key=null")
        }
    }

    /**
     * Compares the calling thread's Looper with the handler's Looper. A thread with no Looper is
     * named "null current looper" in the message.
     */
    fun checkCurrentLooper(looper: VmsMessageHandler) {
        val currentLooper = Looper.myLooper()

        if (currentLooper != looper.getLooper()) {
            val actualLooperThread =
                if (currentLooper == null) "null current looper" else currentLooper.thread.name

            throw IllegalStateException("Must be called on " +
                    looper.looper.thread.name +
                    " thread, but got " +
                    actualLooperThread +
                    ".")
        }
    }

    @JvmStatic
    fun checkNonNegative(value: Int, name: String) {
        if (value < 0) {
            throw IllegalArgumentException("$name cannot be negative but was: $value")
        }
    }

    @JvmStatic
    fun checkNotNullRef(`object`: Any?) {
        if (`object` == null) {
            throw NullPointerException("null reference")
        }
    }

    fun checkNotNull(`object`: Any?, message: String) {
        if (`object` == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * The message comes first and the condition second. A false condition throws
     * IllegalStateException.
     */
    fun checkState(errorMessage: String, expression: Boolean) {
        if (!expression) {
            throw IllegalStateException(errorMessage)
        }
    }

    /**
     * The tag is "TransportRuntime." plus format. args is the real format string, with param as
     * its only argument. For example, (3, "Uploader", "retry %s") logs "retry 3" under the tag
     * "TransportRuntime.Uploader".
     */
    fun logDebug(param: Any?, format: String, args: String) {
        Log.d("TransportRuntime.".plus(format), java.lang.String.format(args, param));
    }

    /**
     * The CLOSED sentinel throws IllegalStateException. Any other non-Segment value fails the cast
     * with ClassCastException.
     */
    fun getSegment(value: Any?): Segment {
        if (value === SegmentSymbols.CLOSED) {
            throw IllegalStateException("Does not contain segment")
        }
        return value as Segment
    }

    /**
     * Counts the bits needed for a positive value: 5 (101) gives 3 and 8 gives 4. Zero and
     * negative inputs return 0 because the loop only runs while rest > 0.
     */
    fun bitLength(value: Int): Int {
        var count = 0
        var rest = value
        while (rest > 0) {
            count++
            rest = rest ushr 1
        }
        return count
    }

    /**
     * Does nothing unless AppPrefs.isReportEnabled() is true. The extra user data is attached only
     * after initialization.
     */
    fun initCrashReport(context: Context) {
        if (AppPrefs.isReportEnabled()) {
            CrashReport.initCrashReport(context.applicationContext, "YOUR_BUGLY_APP_ID", false)
            CrashReport.putUserData(AppContextHolder.getAppContext(), "versionCode", "212")
            CrashReport.putUserData(AppContextHolder.getAppContext(), "buildType", "release")
            CrashReport.putUserData(AppContextHolder.getAppContext(), "flavor", "common")
        }
    }

    /**
     * Uses identity comparison, so only the exact sentinel object counts as closed.
     */
    fun isClosed(value: Any?): Boolean = value === SegmentSymbols.CLOSED


    /**
     * Returns 32 uppercase hex characters. The and 255 mask avoids sign extension, and single
     * digits are padded, so byte 0x0a becomes "0A". If MD5 is unavailable, the input string is
     * returned unchanged.
     */
    fun md5Hex(paramString: String): String {
        try {
            val localMessageDigest = MessageDigest.getInstance("MD5")
            val mdbytes = localMessageDigest.digest(paramString.toByteArray(Charsets.UTF_8))
            val sb = StringBuffer()

            for (b2 in mdbytes) {
                val hexString = Integer.toHexString(b2.toInt() and 255)
                sb.append(if (hexString.length < 2) "0$hexString" else hexString)
            }
            return sb.toString().uppercase()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return paramString
        }
    }

    /**
     * True if any bit is shared: (6, 2) is true and (6, 1) is false. A flag of 0 is always false.
     */
    fun hasFlag(flags: Int, flag: Int) = (flags and flag) != 0

    /**
     * Splits each comment at its first '=', so "ARTIST=A=B" becomes key ARTIST with value "A=B".
     * Comments without '=' are logged and skipped. METADATA_BLOCK_PICTURE values are
     * Base64-decoded into a PictureFrame. Decode or parse errors there are RuntimeExceptions,
     * which are logged and skipped. Returns null when no entry survives.
     */
    fun parseVorbisComments(comments: List<String>): Metadata? {
        val entries: MutableList<Metadata.Entry> = ArrayList()

        for (i in comments.indices) {
            val comment: String = comments.get(i)

            comment.split("=", limit = 2).also {
                if (it.size != 2) {
                    MediaLog.w("VorbisUtil", "Failed to parse Vorbis comment: $comment")
                } else if (it[0] != "METADATA_BLOCK_PICTURE") {
                    entries.add(VorbisComment(it[0], it[1]))
                } else
                    try {
                        entries.add(
                            PictureFrame.fromPictureBlock(
                                ParsableByteArray(Base64.decode(it[1], Base64.DEFAULT))
                            )
                        )
                    } catch (e: RuntimeException) {
                        MediaLog.e("VorbisUtil", "Failed to parse vorbis picture", e)
                    }
            }
        }

        return if (entries.isEmpty()) null else Metadata(entries)
    }





}
