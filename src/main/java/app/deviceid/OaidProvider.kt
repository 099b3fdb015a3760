/*
 * Reads a device advertising identifier through whichever vendor channel the integer mode selects,
 * and also serves file-size, stream-opening, type-checking and phone-login callback requests whose
 * behaviour switches on the same mode. In getOaid, modes 3 and 6 bind a service, read one value
 * over its binder and unbind in finally; modes 4, 5 and 7 read content providers, directly or
 * through helper singletons that keep cached state; any other mode calls a reflected method. The
 * companion keeps a lazily created shared instance and formats HTTP logging output for the login
 * log. Many interface members are constant or empty stubs.
 */
package app.deviceid

import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiInfo
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.util.Log
import app.anim.Frame
import app.buffer.ByteBufferFiles
import app.cache.CacheDelegate
import app.cache.CacheWriter
import app.cachefile.CacheFileProvider
import app.coroutine.CoroutineHelper
import app.coroutine.DispatcherHolder
import app.coroutine.ScopeProvider
import app.delegate.DelegateFactory
import app.draw.CanvasDrawer
import app.frames.FrameSource
import app.lifecycle.Destroyable
import app.load.CacheKey
import app.load.DataWriter
import app.load.WriteOptions
import app.login.EnvReadyAction
import app.config2.PhoneLoginLog
import app.meizu.MeizuIdHelper
import app.msa.IdentifierManager
import app.oaid.DeviceIdReader
import app.option.CacheOptions
import app.reflect.ActivityThreadHolder
import app.samsung.DeviceIdServiceProxy
import app.samsung.DeviceIdServiceStub
import app.service.BinderConnection
import app.target.BitmapTarget
import app.transition.BitmapAnimation
import com.google.android.gms.internal.mlkit_vision_digital_ink.Ph
import com.google.android.gms.internal.mlkit_vision_digital_ink.Qh
import com.google.android.gms.internal.mlkit_vision_digital_ink.Xh
import com.google.android.gms.internal.mlkit_vision_digital_ink.Yh
import com.google.android.gms.internal.mlkit_vision_digital_ink.ca
import com.google.android.gms.internal.mlkit_vision_digital_ink.kh
import com.google.android.gms.internal.mlkit_vision_digital_ink.wh
import com.google.android.gms.internal.mlkit_vision_digital_ink.xh
import com.google.android.gms.internal.mlkit_vision_digital_ink.yh
import com.google.android.gms.internal.mlkit_vision_digital_ink.zh
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import mellaren.IdObserver
import mellaren.OaidState
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// One class serving several roles; `mode` selects which behaviour each method provides.
class OaidProvider : FrameSource, DeviceIdReader, DelegateFactory, CacheFileProvider, CanvasDrawer, DataWriter,
                     BitmapTarget, Destroyable, CacheOptions, PreLoginResultListener,
                     TokenResultListener, yh, task.ResultValidator
{
    // Read by getOaid, i, isValidType and onTokenSuccess on every call; it is public and mutable,
    // so changing it after construction changes the behaviour of every later call.
    @JvmField
    var mode: Int

    // Each branch returns its own result, and null means no identifier could be read through that
    // channel.
    override fun getOaid(context: Context): String? {
        var oaid: String? = null
        when (mode) {
            3 -> {
                val serviceConnection = BinderConnection()
                val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
                intent.setPackage("com.huawei.hwid")
                // The binder read and the unbind happen only when bindService returns true; if
                // binding fails, null is returned and nothing is unbound.
                if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    try {
                        val binder = serviceConnection.getBinder()
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            // The interface token must match the descriptor the remote side checks
                            // before it handles transaction code 1.
                            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                            binder.transact(1, data, reply, 0)
                            // readException rethrows any exception the remote side wrote into the
                            // reply, which lands in the outer catch and yields null.
                            reply.readException()
                            oaid = reply.readString()
                        } finally {
                            // The parcels are recycled in the inner finally, so they go back to
                            // the pool even when transact or readString throws.
                            reply.recycle()
                            data.recycle()
                        }
                    } catch (e: Exception) {
                        // Returning from the catch still runs the outer finally, so the service is
                        // unbound on failure as well.
                        return null
                    } finally {
                        context.unbindService(serviceConnection)
                    }
                }
                return oaid
            }
            4 -> {
                val application: Context? = try {
                    // The reflected Method is stored in ActivityThreadHolder, so the class lookup
                    // runs only on the first call; invoke gets a null receiver because the method
                    // is static.
                    if (ActivityThreadHolder.currentApplicationMethod == null) {
                        ActivityThreadHolder.currentApplicationMethod =
                            Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                                .also { it.isAccessible = true }
                    }
                    ActivityThreadHolder.currentApplicationMethod.invoke(null) as Context?
                } catch (e: Exception) {
                    // On failure application stays null, which skips the whole branch and returns
                    // null.
                    Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString())
                    null
                }
                if (application != null && MeizuIdHelper.getInstance().isSupported(application, false)) {
                    val helper = MeizuIdHelper.getInstance()
                    val applicationContext = context.applicationContext
                    val entry = helper.oaidCache
                    // Without a cache entry in the helper no query is made and null is returned.
                    if (entry != null) {
                        // cached value is still valid
                        if (entry.expireTime > System.currentTimeMillis()) {
                            // A fresh entry is returned without touching the provider; for example
                            // an expireTime 1000 ms ahead of now is served from cache.
                            return entry.value as String?
                        }
                        // A stale entry is refreshed only if the helper still reports support with
                        // the flag set to true.
                        if (helper.isSupported(applicationContext, true)) {
                            val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
                            var cursor: Cursor? = null
                            try {
                                cursor = applicationContext.contentResolver
                                    .query(uri, null, null, arrayOf(entry.queryArg as String), null)
                                if (cursor != null) {
                                    val result = MeizuIdHelper.parse(cursor)
                                    oaid = result.value
                                    // The result is written back into the shared entry, so calls
                                    // made before result.expireTime return it from the cache check
                                    // above.
                                    entry.value = oaid
                                    entry.expireTime = result.expireTime
                                    entry.code = result.code
                                    // Any result code other than 1000 makes the helper refresh its
                                    // support state through updateSupport.
                                    if (result.code != 1000) {
                                        helper.updateSupport(applicationContext)
                                        if (!helper.isSupported(applicationContext, false)) {
                                            "not support, forceQuery isSupported: ".plus(
                                                helper.isSupported(applicationContext, true).toString()
                                            )
                                        }
                                    }
                                } else if (helper.isSupported(applicationContext, false)) {
                                    "forceQuery isSupported : ".plus(
                                        helper.isSupported(applicationContext, true).toString()
                                    )
                                }
                            } catch (e: Exception) {
                                e.message
                            } finally {
                                // The cursor is closed on every outcome, including exceptions
                                // swallowed by the catch above.
                                cursor?.close()
                            }
                        }
                    }
                }
                return oaid
            }
            5 -> {
                // This query is not inside a try, so exceptions from the provider reach the
                // caller; only the first row is read.
                val cursor = context.contentResolver.query(Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid"), null, null, null, null)
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        oaid = cursor.getString(cursor.getColumnIndex("device_ids_grndid"))
                    }
                    cursor.close()
                }
                return oaid
            }
            6 -> {
                val serviceConnection = BinderConnection(null)
                val samsungIntent = Intent().apply {
                    setClassName("com.samsung.android.deviceidservice",
                                 "com.samsung.android.deviceidservice.DeviceIdService")
                }
                if (context.bindService(samsungIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    try {
                        // Any exception here, including a failed cast of the asInterface result,
                        // is swallowed and leaves oaid null, and the finally still unbinds.
                        oaid = (DeviceIdServiceStub.asInterface(serviceConnection.getBinder()) as DeviceIdServiceProxy).getOaid()
                    } catch (e: Exception) {
                    } finally {
                        context.unbindService(serviceConnection)
                    }
                }
                return oaid
            }
            7 -> {
                // getInstance is called for its side effect of preparing OaidState before its
                // supported flag is read.
                OaidState.getInstance(context)
                if (OaidState.supported) {
                    OaidState.getInstance(context)
                    if (OaidState.supported) {
                        // A cached identifier is returned directly; otherwise query(0, null) runs
                        // first and OaidState.oaid is read after it.
                        val cached = OaidState.oaid
                        if (cached != null) {
                            oaid = cached
                        } else {
                            OaidState.query(0, null)
                            // watch for the id becoming available later
                            if (OaidState.observer == null) {
                                val appContext = OaidState.appContext
                                // The observer is registered only once, since OaidState.observer
                                // is set before registering; notifyForDescendants is true, so
                                // changes under that uri path also notify it.
                                OaidState.observer = IdObserver(0, 0, OaidState.client)
                                appContext.contentResolver
                                    .registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                        true, OaidState.observer)
                            }
                            // This read follows the query and may still be null.
                            oaid = OaidState.oaid
                        }
                    }
                }
                return oaid
            }
            else -> {
                // The reflective path needs the class, the provider instance and the method all
                // non-null; an invoke failure, or a non-String result failing the cast, is logged
                // and leaves null.
                if (IdentifierManager.idProviderClass != null) {
                    val provider = IdentifierManager.idProvider
                    if (provider != null) {
                        val method = IdentifierManager.getOaidMethod
                        if (method != null) {
                            try {
                                val result = method.invoke(provider, context)
                                if (result != null) {
                                    oaid = result as String
                                }
                            } catch (e: Exception) {
                                Log.e("IdentifierManager", "invoke exception!", e)
                            }
                        }
                    }
                }
                return oaid
            }
        }
    }

    // Mode 2 takes the reflective else branch in getOaid, the output-stream branch in i, and the
    // WifiInfo check in isValidType.
    constructor() : this(2)

    constructor(mode: Int) {
        this.mode = mode
    }

    companion object {
        @JvmField
        var instance: OaidProvider? = null

        /**
         * Creates a mode-0 instance once under the companion's lock; it returns nothing, so
         * callers read the instance field afterwards.
         */
        @Synchronized
        @JvmStatic
        fun getInstance() {
            if (instance == null) {
                instance = OaidProvider(0)
            }
        }

        @JvmStatic
        fun log(level: HttpLoggingInterceptor.Level, message: String) {
            // Only BODY messages are pretty-printed, and only while PhoneLoginLog.logEnabled is set.
            // Otherwise BODY messages are dropped, and other levels are logged as they are.
            when (level) {
                HttpLoggingInterceptor.Level.BODY -> if (PhoneLoginLog.logEnabled) {
                    // formatted starts as the raw message, so a JSONException from either parser
                    // leaves the original text to be printed.
                    var formatted = message
                    try {
                        // The first character chooses the parser, and both print with an indent of
                        // 4; text starting with anything else is kept unchanged.
                        formatted = if (message.startsWith("{")) {
                            JSONObject(message).toString(4)
                        } else if (message.startsWith("[")) {
                            JSONArray(message).toString(4)
                        } else {
                            message
                        }
                    } catch (e: JSONException) {
                        // not JSON, print raw
                    }
                    // lineSeparator is used as a regular expression, trailing empty pieces are
                    // dropped, and each piece becomes its own log line; if it matches a newline,
                    // {"a":1} logs as three lines: {, then "a": 1 indented four spaces, then }.
                    formatted.split(Regex(PhoneLoginLog.lineSeparator)).dropLastWhile { it.isEmpty() }
                             .toTypedArray().forEach { PhoneLoginLog.logDebug("PhoneLoginHelper", it) }
                }
                else -> PhoneLoginLog.logDebug("PhoneLoginHelper", message)
            }
        }
    }

    override fun writeToFile(data: Any, file: File, options: WriteOptions): Boolean {
        // A non-ByteBuffer argument throws ClassCastException here, outside the try, so it reaches
        // the caller instead of returning false.
        val buffer = data as ByteBuffer
        return try {
            ByteBufferFiles.write(buffer, file)
            true
        } catch (e: IOException) {
            // Only IOException is turned into false, and it is logged only when debug logging is
            // enabled for the ByteBufferEncoder tag.
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }

    override fun i(request: xh): Any {
        when (mode) {
            0 -> {
                // total size of all files below the uri
                val toProcess = ArrayDeque<Uri>()
                val handler: zh = request.a
                toProcess.addAll(handler.b(request.e.buildUpon().fragment(null).build()))
                var result: Long = 0
                while (!toProcess.isEmpty()) {
                    val child = toProcess.remove()
                    if (handler.g(child)) {
                        toProcess.addAll(handler.b(child))
                    } else if (handler.f(child)) {
                        result += handler.a(child)
                    } else throw FileNotFoundException(java.lang.String.format("Child %s could not be opened", child))
                }
                return result
            }
            1 -> {
                // Mode 1 refuses any entry in request.c and otherwise returns an Xh built from
                // request.a and request.e.
                if (!request.c.isEmpty()) {
                    throw Qh("Transforms are not supported by this Opener: " + request.e)
                }
                return Xh(request.a, request.e)
            }
            2 -> {
                val stream = request.b.f(request.f)
                // outs holds the opened layers in creation order, starting with the base stream.
                val outs = ArrayList<Any>().also { it.add(stream) }
                if (!request.d.isEmpty()) {
                    val monitors = request.d
                    val uri = request.e
                    val handlers = ArrayList<Yh>()
                    for (monitor in monitors) {
                        val monitorImpl = monitor as kh
                        // Each lookup runs under the lock monitorImpl.b; entries with no handler
                        // for this uri are skipped, and wh wraps the stream only when at least one
                        // handler was found.
                        val handler = synchronized(monitorImpl.b) {
                            monitorImpl.d.get(uri) as Yh?
                        }
                        if (handler != null) {
                            handlers.add(handler)
                        }
                    }
                    val wrapped = if (handlers.isNotEmpty()) wh(stream, handlers) else null
                    if (wrapped != null) {
                        outs.add(wrapped)
                    }
                }
                val iterator = request.c.iterator()
                // Any entry in request.c ends this mode: outs is passed to ca.v, the result is
                // closed if not null, and Qh is thrown.
                if (iterator.hasNext()) {
                    iterator.next()
                    val writeStream = ca.v(outs) as OutputStream?
                    writeStream?.close()
                    throw Qh("wrapForAppend not supported by compress")
                }
                // Reversing puts the last layer added first, so with outs [stream, wrapped] the
                // wrapped stream is returned, and with no handlers the base stream is returned.
                Collections.reverse(outs)
                return outs[0] as OutputStream
            }
            else -> {
                // descriptor.second is closed in the finally whether the checks below pass or
                // throw.
                val descriptor = request.b.b(request.f)
                val fd: ParcelFileDescriptor
                try {
                    if (!request.c.isEmpty()) {
                        throw Qh(
                            "Accessing file descriptor directly would skip transforms for "
                                    + request.e
                        )
                    }
                    val uri = descriptor.first as Uri
                    // The uri must look like fd:42, whose scheme-specific part 42 becomes the raw
                    // descriptor number; a non-numeric part is rethrown as Ph.
                    if (uri.scheme != "fd") {
                        throw Ph("Scheme must be 'fd'")
                    }
                    val fdString = uri.schemeSpecificPart
                    val fdInt: Int = try {
                        fdString.toInt()
                    } catch (e: NumberFormatException) {
                        throw Ph(e)
                    }
                    // fromFd wraps a duplicate of the raw descriptor number.
                    fd = ParcelFileDescriptor.fromFd(fdInt)
                } finally {
                    (descriptor.second as Closeable).close()
                }
                // The returned descriptor spans from offset 0 for the file's statSize bytes.
                return AssetFileDescriptor(fd, 0, fd.statSize)
            }
        }
    }

    // These cache, frame, drawing, target and lifecycle members keep no state: setters return
    // this, lookups report nothing cached, and callbacks do nothing.
    override fun setCacheEnabled(enabled: Boolean): CacheOptions {
        return this
    }

    override fun getCacheFile(key: CacheKey): File? {
        return null
    }

    override fun onLoad(key: CacheKey, writer: CacheWriter?) {
    }

    override fun getProgress(): Float {
        return 0F
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun reset() {
    }

    override fun release() {
    }

    override fun getScale(): Float = 1F

    override fun currentFrame(): Frame {
        // currentFrame and isCached always throw IllegalStateException, so callers must not
        // request frames from this source.
        throw IllegalStateException("not implemented")
    }

    // Always false, so callers are never told that the frame changed.
    override fun hasChanged(progress: Float): Boolean = false

    override fun isCached(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun draw(canvas: Canvas): Boolean {
        return true
    }

    override fun onResourceReady(resource: Bitmap, animation: BitmapAnimation?) {
    }

    override fun destroy() {
    }

    // null is accepted in every mode; modes 11, 13 and 14 accept a String, mode 12 a NetworkInfo,
    // and any other mode a WifiInfo, so mode 2 given a String returns false.
    override fun isValidType(value: Any?): Boolean = when (mode) {
        11 -> value == null || value is String
        12 -> value == null || value is NetworkInfo
        13 -> value == null || value is String
        14 -> value == null || value is String
        else -> value == null || value is WifiInfo
    }

    // Each call builds a new CacheDelegate instead of sharing one.
    override fun createDelegate(): Any = CacheDelegate()

    override fun onTokenFailed(s: String) { // checkEnvAvailable false
        // Logs the failure text whatever the mode.
        PhoneLoginLog.logInfo(
            "\u521d\u59cb\u5316\u65f6\u68c0\u67e5\u73af\u5883\u5931\u8d25 checkEnvAvailable false\uff1a" + s)
    }

    override fun onTokenSuccess(s: String) {
        when (mode) {
            // Mode 9 only logs the result; every other mode logs it and then parses it.
            9 -> PhoneLoginLog.logInfo("\u9884\u53d6\u53f7\u6210\u529f: " + s)
            else -> try { // checkEnvAvailable true
                PhoneLoginLog.logDebug("PhoneLoginHelper", "\u521d\u59cb\u5316\u65f6\u68c0\u67e5\u73af\u5883\u6210\u529f checkEnvAvailable true\uff1a"
                        + s)
                // Only a TokenRet whose code equals the string 600024 launches EnvReadyAction(2,
                // null) in a new scope on the shared dispatcher; any parse error is printed and
                // swallowed.
                if ("600024" == TokenRet.fromJson(s).code) {
                    CoroutineHelper.launch(ScopeProvider.newScope(), DispatcherHolder.dispatcher, null, EnvReadyAction(2, null), 2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onTokenFailed(s: String, s1: String) {
        // Only the second argument is appended to the logged text.
        PhoneLoginLog.logInfo(
            "\u9884\u53d6\u53f7\u5931\u8d25(\u4e0d\u5f71\u54cd\u4e4b\u540e\u6b63\u786e\u53d6\u53f7)\uff1a, " + s1)
    }
}
