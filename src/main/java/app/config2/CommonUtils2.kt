/*
 * Groups unrelated helpers in one object: length-prefixed Parcel writing, hash mixing, install and
 * device identifiers, flow and coroutine wrappers, XML pull-parser checks, Gson and Lottie parsing
 * shims, reflective member lookup and guarded dialog show and dismiss. The Parcel writers share
 * one protocol. writeHeader emits a field header and a zero length, then returns where the payload
 * starts. The caller writes the payload, and finishHeader seeks back to overwrite that zero with
 * the payload size, so each writeHeader must be paired with one finishHeader that gets its
 * returned position. generateUdid keeps its result in the shared udid property and also in
 * preferences.
 */
package app.config2

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import app.device.DeviceIdProvider
import app.dialog2.AutoDismissDialogFragment
import com.airbnb.lottie.utils.Utils
import app.flow.CatchingCollector
import com.airbnb.lottie.parser.KeyframesParserAccess
import com.airbnb.lottie.parser.FloatParser
import com.airbnb.lottie.parser.IntegerParser
import com.airbnb.lottie.parser.ColorParser
import com.airbnb.lottie.parser.PointFParser
import com.airbnb.lottie.parser.moshi.JsonReader as LottieJsonReader
import app.util.ValidationUtils
import com.airbnb.lottie.model.animatable.AnimatableColorValue
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue
import com.airbnb.lottie.model.animatable.AnimatablePointValue
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.NoSuchElementException
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import org.xmlpull.v1.XmlPullParser

object CommonUtils2 {
    /**
     * Removes this fragment through a transaction before showing it under the tag "LoadingDialog".
     * Any exception from the transaction or from show is printed and swallowed, so the caller
     * never sees a failure.
     */
    fun AutoDismissDialogFragment.showLoadingDialog(fragmentManager: FragmentManager) {
        try {
            val trans2 = fragmentManager.beginTransaction()
            trans2.remove(this)
            trans2.commit()
            show(fragmentManager, "LoadingDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // Murmur3-style smear of a hash code
    fun mixHashCode(hashCode: Int): Int {
        // Zero stays zero through both multiplications and the rotation, so a hash code of 0 mixes
        // to 0.
        val c1 = 0xcc9e2d51L.toInt()
        val c2 = 0x1b873593L.toInt()
        var k1 = hashCode
        k1 *= c1
        k1 = Integer.rotateLeft(k1, 15)
        k1 *= c2
        return k1
    }
    /**
     * A null object is treated as hash code 0, which mixHashCode maps to 0.
     */
    fun hashObject(obj: Any?): Int = mixHashCode(obj?.hashCode() ?: 0)
    /**
     * A null value writes nothing, not even a header, so the field is simply absent from the
     * parcel.
     */
    fun writeParcelable(
        parcel: Parcel,
        parcelableOffset: Int,
        value: Parcelable?,
        parcelableFlags: Int,
    ) {
        if (value == null) {
            return
        }
        val fragmentHeaderPosition =
            CommonUtils2.writeHeader(parcel, parcelableOffset)
        value.writeToParcel(parcel, parcelableFlags)
        CommonUtils2.finishHeader(parcel, fragmentHeaderPosition)
    }
    /**
     * A null string writes nothing. Otherwise the string is framed by writeHeader and finishHeader
     * like any other field.
     */
    fun writeString(
        parcel: Parcel,
        stringOffset: Int,
        value: String?,
    ) {
        if (value == null) {
            return
        }
        val fragmentHeaderPosition =
            CommonUtils2.writeHeader(parcel, stringOffset)
        parcel.writeString(value)
        CommonUtils2.finishHeader(parcel, fragmentHeaderPosition)
    }
    /**
     * Layout is the element count, then for each element either a single 0 for null or a size int
     * followed by that element's bytes. A null array writes no field at all.
     */
    fun writeParcelableArray(
        parcel: Parcel,
        index: Int,
        value: Array<Parcelable?>?,
        parcelableFlags: Int,
    ) {
        if (value == null) {
            return
        }
        val fragmentHeaderPosition =
            CommonUtils2.writeHeader(parcel, index)
        val length = value.size
        parcel.writeInt(length)
        for (i in 0 until length) {
            val parcelable = value[i]
            if (parcelable == null) {
                parcel.writeInt(0)
            } else {
                val prefixPosition = parcel.dataPosition()
                // This 1 is only a placeholder. It is overwritten below with the element's byte
                // size, so an element writing 12 bytes leaves 12 here.
                parcel.writeInt(1)
                val contentPosition = parcel.dataPosition()
                parcelable.writeToParcel(parcel, parcelableFlags)
                val endPosition = parcel.dataPosition()
                // Seeks back to the placeholder, stores the size, then returns to the end so the
                // next element follows the written bytes.
                parcel.setDataPosition(prefixPosition)
                parcel.writeInt(endPosition - contentPosition)
                parcel.setDataPosition(endPosition)
            }
        }
        CommonUtils2.finishHeader(parcel, fragmentHeaderPosition)
    }
    /**
     * Same layout as writeParcelableArray, but it always writes with flags 0. Every non-null
     * element must be Parcelable, or the cast throws ClassCastException.
     */
    fun writeParcelableList(
        parcel: Parcel,
        index: Int,
        value: List<*>?,
    ) {
        if (value == null) {
            return
        }
        val fragmentHeaderPosition =
            CommonUtils2.writeHeader(parcel, index)
        val length = value.size
        parcel.writeInt(length)
        for (i in 0 until length) {
            val parcelable = value[i] as Parcelable?
            if (parcelable == null) {
                parcel.writeInt(0)
            } else {
                val prefixPosition = parcel.dataPosition()
                parcel.writeInt(1)
                val contentPosition = parcel.dataPosition()
                parcelable.writeToParcel(parcel, 0)
                val endPosition = parcel.dataPosition()
                parcel.setDataPosition(prefixPosition)
                parcel.writeInt(endPosition - contentPosition)
                parcel.setDataPosition(endPosition)
            }
        }
        CommonUtils2.finishHeader(parcel, fragmentHeaderPosition)
    }
    /**
     * Performs the same computation as mixHashCode, so for any input both return the same value.
     */
    fun mixHash(hashCode: Int): Int {
        val c1 = 0xcc9e2d51L.toInt()
        val c2 = 0x1b873593L.toInt()
        var k1 = hashCode
        k1 *= c1
        k1 = Integer.rotateLeft(k1, 15)
        k1 *= c2
        return k1
    }
    /**
     * Holds the identifier last produced by generateUdid in this process.
     */
    var udid: String = ""
    // Writes a field header with a placeholder length and returns where the payload starts
    fun writeHeader(
        parcel: Parcel,
        fragmentFlag: Int,
    ): Int {
        // Sets the upper 16 bits to 0xffff, so the length is carried in the next int rather than
        // inline as writeShortPair does. For example, flag 3 becomes 0xffff0003.
        parcel.writeInt(fragmentFlag or 0xffff0000.toInt())
        parcel.writeInt(0)
        return parcel.dataPosition()
    }
    /**
     * Calls addSuppressed through reflection. If the lookup or the call fails, the failure is
     * ignored and nothing is attached.
     */
    fun addSuppressedSafely(primary: Throwable, second: Throwable) {
        try {
            val method = Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java)
            method.invoke(primary, second)
        } catch (e: Exception) {
        }
    }
    // Patches the payload length into the header written by writeHeader
    fun finishHeader(
        parcel: Parcel,
        fragmentHeaderPosition: Int,
    ) {
        val fragmentEndPosition = parcel.dataPosition()
        // The length placeholder sits 4 bytes before the payload start. With the payload starting
        // at 108 and ending at 140, 32 is written at 104.
        val leftShift = fragmentHeaderPosition - 4
        parcel.setDataPosition(leftShift)
        val value = fragmentEndPosition - fragmentHeaderPosition
        parcel.writeInt(value)
        parcel.setDataPosition(fragmentEndPosition)
    }
    fun writeShortPair(
        parcel: Parcel,
        fragmentHeader: Int,
        value: Int,
    ) {
        // Packs the header into the low 16 bits and the value into the high 16 bits. Header 5 with
        // value 4 gives 0x00040005. Value bits above 16 are shifted out.
        parcel.writeInt(fragmentHeader or (value shl 16))
    }
    fun generateUdid(str1: String, str2: String): String {
        // The result is str1 followed by 32 hex digits. A blank str2 gives a random UUID each
        // call. Otherwise a name-based UUID from str2's bytes is used, so the same str2 always
        // yields the same suffix.
        udid = if (str2.isBlank()) {
            "${str1}${UUID.randomUUID().toString().replace("-", "")}"
        } else {
            "${str1}${UUID.nameUUIDFromBytes(str2.toByteArray()).toString().replace("-", "")}"
        }
        (LoginPrefs.instance.value.prefs as SharedPreferences).edit().putString("key_udid", udid).apply()
        return udid
    }
    fun <T> buffer(flow: Flow<T>, bufferCapacity: Int): Flow<T> {
        var capacity = bufferCapacity
        var onBufferOverflow = BufferOverflow.SUSPEND
        // Accepts -2 and -1, the Channel BUFFERED and CONFLATED constants. Any other negative
        // capacity throws.
        if (capacity < 0 && capacity != -2 && capacity != -1) {
            throw IllegalArgumentException("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity")
        }
        // Conflation becomes a zero-size buffer that drops the oldest value. So -1 maps to
        // buffer(0, DROP_OLDEST), while 64 maps to buffer(64, SUSPEND).
        if (capacity == -1) {
            onBufferOverflow = BufferOverflow.DROP_OLDEST
            capacity = 0
        }
        return flow.buffer(capacity, onBufferOverflow)
    }
    fun getDeviceId(context: Context?): String {
        // The class lock makes the cache check and the load one step, so concurrent callers load
        // at most once. A null context with an empty cache leaves the result null.
        val currentDeviceInfo = synchronized(DeviceIdProvider::class.java) {
            DeviceIdProvider.cached ?: context?.let { DeviceIdProvider.load(it).also { loadedDeviceInfo -> DeviceIdProvider.cached = loadedDeviceInfo } }
        }
        // A missing device record or an id that ValidationUtils rejects both fall back to the
        // fixed string of f characters.
        return if (currentDeviceInfo != null && !ValidationUtils.isInvalid(currentDeviceInfo.deviceId as String)) {
            currentDeviceInfo.deviceId as String
        } else {
            "ffffffffffffffffffffffff"
        }
    }
    fun <T> channelFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> =
        kotlinx.coroutines.flow.channelFlow(block)
    // Returns the upstream failure, or rethrows failures coming from downstream or from cancellation
    @OptIn(InternalCoroutinesApi::class)
    suspend fun <T> collectCatching(
        flow: Flow<T>,
        collector: FlowCollector<T>,
    ): Throwable? {
        // caughtException holds whatever collection threw. throwableRef is shared with
        // CatchingCollector and compared against it below.
        var caughtException: Throwable? = null
        val throwableRef = Ref.ObjectRef<Throwable?>()
        try {
            flow.collect(CatchingCollector(collector, throwableRef))
            return null
        } catch (exception: Throwable) {
            caughtException = exception
        }
        val currentExceptionRef = throwableRef.element
        // When the collector's recorded throwable is the very exception caught, it is rethrown
        // instead of being returned.
        if (currentExceptionRef != null && currentExceptionRef == caughtException) {
            throw caughtException!!
        }
        val currentCoroutineContext = coroutineContext
        val currentJob = currentCoroutineContext[Job]
        // When this coroutine's own job is cancelled and its cancellation exception, or that
        // exception's cause, is the caught one, it propagates.
        if (currentJob != null) {
            if (currentJob.isCancelled && currentJob.getCancellationException().let {
                    it == caughtException || it.cause == caughtException }
            ) {
                throw caughtException!!
            }
        }
        // Nothing was recorded in the reference, so the caught exception is handed back as the
        // result.
        if (currentExceptionRef == null) return caughtException
        // When both exist, a cancellation is attached to the recorded throwable and that throwable
        // is thrown. Otherwise the recorded throwable is attached to the caught one, which is
        // thrown.
        if (caughtException is CancellationException ) {
            currentExceptionRef.addSuppressed(caughtException)
            throw currentExceptionRef
        } else {
            caughtException!!.addSuppressed(currentExceptionRef)
            throw caughtException
        }
    }
    fun checkArgument(errorMessage: String, expression: Boolean) {
        // A false expression throws IllegalArgumentException carrying errorMessage.
        require(expression) { errorMessage }
    }
    /**
     * Throws NullPointerException with a fixed message when reference is null, and otherwise does
     * nothing.
     */
    fun requireNonNull(reference: Any?) {
        return requireNonNullWithMessage(reference, "Argument must not be null")
    }
    fun requireNonNullWithMessage(reference: Any?, errorMessage: String) {
        if (reference == null) throw NullPointerException(errorMessage)
    }
    suspend fun <T, R> transformCollect(
        this2: Flow<T>,
        transform: suspend (T) -> R,
    ) {
        // A new upstream value cancels a transform still running for the previous one. Results are
        // discarded, and this suspends until the flow completes.
        this2.collectLatest { transform(it) }
    }
    /**
     * The returned flow consumes the channel, so it can be collected only once.
     */
    fun <T> channelAsFlow(channel: ReceiveChannel<T>): Flow<T> = channel.consumeAsFlow()
    /**
     * Only consecutive duplicates by equals are dropped, so 1, 1, 2, 1 emits 1, 2, 1.
     */
    fun <T> ensureSafeFlow(flow: Flow<T>): Flow<T> {
        // A state flow, or a flow already made distinct, is returned as is.
        return flow.distinctUntilChanged()
    }
    /**
     * Collection stops at the first element the predicate accepts, and that element is returned.
     */
    suspend fun <T> findFirst(
        this2: Flow<T>,
        predicate: suspend (T) -> Boolean,
    ): Any? {
        // An empty flow or one with no matching element throws NoSuchElementException.
        return this2.first(predicate)
    }
    /**
     * Returns the first element for which transform is true and stops collecting there.
     */
    suspend fun <T> collectValue(
        this2: Flow<T>,
        transform: suspend (T) -> Boolean,
    ): Any? {
        // Stays null when nothing matched, so an empty flow and a matched null look the same.
        return this2.firstOrNull(transform)
    }
    fun isStartTag(parser: XmlPullParser): Boolean = parser.eventType == XmlPullParser.START_TAG
    fun isEndTag(
        parser: XmlPullParser,
        tagName: String,
    ): Boolean {
        // Both the event type and the exact, case-sensitive tag name must match.
        return parser.eventType == XmlPullParser.END_TAG && (parser.name == tagName)
    }
    fun isStartTagNamed(
        parser: XmlPullParser,
        tagName: String,
    ): Boolean {
        return isStartTag(parser) && (parser.name == tagName)
    }
    fun findAttribute(
        parser: XmlPullParser,
        attributeName: String,
    ): String? {
        // Scans attributes in order and returns the value of the first name that matches. When
        // none matches, it returns null.
        for (i in 0 until parser.attributeCount) {
            if (parser.getAttributeName(i).equals(attributeName)) {
                return parser.getAttributeValue(i)
            }
        }
        return null
    }
    fun interleave(s1: String, s2: String): String {
        // s1 must be as long as s2 or exactly one character longer. For example, "ace" and "bd"
        // give "abcde".
        if (s1.length - s2.length < 0 || s1.length - s2.length > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        val sb = StringBuilder(s1.length + s2.length)
        for (i in 0 until s1.length) {
            sb.append(s1[i])
            if (s2.length > i) {
                sb.append(s2[i])
            }
        }
        return sb.toString()
    }
    fun parseJson(parser: JsonReader): JsonElement {
        // Stays true only until peek succeeds. An EOFException before that means an empty
        // document, which yields JsonNull.
        var lenient = true
        try {
            parser.peek()
            lenient = false
            return TypeAdapters.JSON_ELEMENT.read(parser) as JsonElement
        } catch (e: EOFException) {
            if (lenient) {
                return JsonNull.INSTANCE
            } else {
                // Input that ends partway through a value after peek is reported as a syntax
                // error.
                throw JsonSyntaxException(e)
            }
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }
    /**
     * Walks up the superclass chain and returns the first declared method whose exact parameter
     * types match, made accessible. Interfaces are not searched, and null is returned when nothing
     * matches.
     */
    fun findMethod(
        obj: Any,
        methodName: String,
        vararg parameterTypes: Class<*>?
    ): Method? {
        var clazz: Class<*>? = obj.javaClass
        while (clazz != null) {
            try {
                val method = clazz.getDeclaredMethod(methodName, *parameterTypes)
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                return method
            } catch (e: NoSuchMethodException) {
                clazz = clazz.superclass
            }
        }
        return null
    }
    /**
     * The nearest class declaring fieldName wins, so a subclass field hides a superclass field of
     * the same name. Returns null when no class in the chain declares it.
     */
    fun findField(obj: Any, fieldName: String): Field? {
        var clazz: Class<*>? = obj.javaClass
        while (clazz != null) {
            try {
                val field = clazz.getDeclaredField(fieldName)
                if (!field.isAccessible) {
                    field.isAccessible = true
                }
                return field
            } catch (e: NoSuchFieldException) {
                clazz = clazz.superclass
            }
        }
        return null
    }
    /**
     * Decodes integer keyframes with scale 1 and the integer parser.
     */
    fun createResourceDecoder(fetcher: LottieJsonReader, options: LottieComposition): AnimatableIntegerValue = AnimatableIntegerValue(
        KeyframesParserAccess.decode(fetcher, options, 1f, IntegerParser.INSTANCE, false)
    )
    fun createSimpleDecoder(fetcher: LottieJsonReader, options: LottieComposition): AnimatableColorValue = AnimatableColorValue(
        KeyframesParserAccess.decode(fetcher, options, 1f, ColorParser.INSTANCE, false)
    )
    /**
     * allowNullResult only chooses the scale: the density scale from Utils.dpScale when true, or 1
     * when false.
     */
    fun createOptionalDecoder(
        fetcher: LottieJsonReader, options: LottieComposition,
        allowNullResult: Boolean,
    ): AnimatableFloatValue = AnimatableFloatValue(
        KeyframesParserAccess.decode(fetcher, options, if (allowNullResult) Utils.dpScale() else 1f, FloatParser.INSTANCE, false)
    )
    /**
     * Point keyframes are always scaled by the density scale, and true is passed as the last
     * argument.
     */
    fun createSizedDecoder(fetcher: LottieJsonReader, options: LottieComposition): AnimatablePointValue = AnimatablePointValue(
        KeyframesParserAccess.decode(fetcher, options, Utils.dpScale(), PointFParser.INSTANCE, true)
    )
    fun AutoDismissDialogFragment.dismissDialogSafely(fragmentManager: FragmentManager) {
        try {
            // A visible dialog is dismissed normally. Otherwise it is removed with
            // commitAllowingStateLoss, which does not throw after state has been saved. Other
            // exceptions are printed.
            if (isVisible) {
                dismiss()
            } else {
                val trans = fragmentManager.beginTransaction()
                trans.remove(this)
                trans.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
