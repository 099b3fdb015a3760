/*
 * Holds stateless and stateful helpers around a keyboard feature. They measure how much of a
 * window the soft keyboard covers and attach or remove a layout listener that reacts to it. They
 * also cover reflection-based field, method and system-property access, a cached signature digest,
 * set utilities, a template formatter, a word-list JSON parser and a binary long-pair reader. The
 * keyboard path is shared: attachKeyboardListener seeds its listener with
 * getDecorViewInvisibleHeight and stores it as a tag on the content view, and
 * removeKeyboardListener later finds it through that same tag. getDecorViewInvisibleHeight and
 * getAppSignatureMd5 keep state between calls in the two public fields, so their results depend on
 * earlier calls. Many of the reflection and parsing helpers swallow failures and return empty,
 * null or false.
 */
package app.keyboard

import app.ui.AutoRenewalNoticeBinding

import com.google.android.exoplayer2.util.ParsableByteArray

import app.deviceid.Md5Util

import app.keyboard2.FeedbackHolder

import app.config2.KeyboardLayoutListener

import app.filter.MessageAdapter

import app.sets.SourceSet
import app.sets.SetPair
import app.sets.DecoratedSet
import app.sets.SortedDecoratedSet

import app.decoration.Decorator

import java.io.Closeable

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

import app.oaid.OaidStore

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import java.io.IOException
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.SortedSet
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.abs

import org.json.JSONObject
import org.json.JSONTokener

object ZooKeyboardUtils {
    /**
     * Hex MD5 of the first signing certificate once computed. An empty value means it is not yet
     * computed or the last attempt failed, so getAppSignatureMd5 tries again.
     */
    @JvmField
    var cachedAppSignature: String = ""

    /**
     * Invisible decor height last measured while the keyboard was judged closed.
     * getDecorViewInvisibleHeight subtracts it from later readings so a permanent bottom inset is
     * not reported as keyboard height. It is not synchronized and is shared by every window that
     * gets measured.
     */
    @JvmField
    var lastDecorInvisibleHeight = 0

    /**
     * 创建一个合适的通道 用于发送和接收元素。
     *
     * 它接受容量作为参数，该容量是发送器挂起之前的缓冲区大小。
     * @param capacity - 事件通道的缓冲区容量，即事件队列的容量。默认为 0，即没有缓冲区。
     * @param onBufferOverflow - 配置在缓冲区溢出时执行的操作 <br>
     * *  -  [BufferOverflow.SUSPEND] -- 挂起在 send 尝试将元素添加到满缓冲区的调用上，默认使用此选项 <br>
     * *  -  [BufferOverflow.DROP_OLDEST] -- 从缓冲区中删除最旧的值，将添加到缓冲区中但不会挂起的新元素 <br>
     *
     * @return 返回一个新的事件通道
     */
    @JvmStatic
    fun <E> createChannel(
        capacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Channel<E> =
        // 0：无缓冲；Int.MAX_VALUE：无限制；-1：只保留最新元素；-2：使用默认容量
        Channel(capacity, onBufferOverflow)


    /**
     * 获取decorView 不可视区域是否显示有键盘
     *
     * @return 0为键盘收缩  非0为键盘展开
     */
    @JvmStatic
    fun getDecorViewInvisibleHeight(window: Window?): Int {
        // Measures the gap between the decor view's bottom and the bottom of the visible display
        // frame. If the gap is no larger than the navigation-bar inset plus the status_bar_height
        // dimension, it is treated as system chrome: it becomes the new baseline and 0 is
        // returned. Otherwise the baseline is subtracted. Example: decor bottom 2400 and visible
        // bottom 1500 give 900; with a 130 inset and an 80 status bar the threshold is 210, so the
        // result is 900 minus the stored baseline, e.g. 770 if 130 was recorded earlier.
        if (window == null) {
            return 0
        }
        val decorView = window.decorView
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)
        Log.d("ZooKeyboardUtils", "getDecorViewInvisibleHeight: " + (decorView.bottom - outRect.bottom))

        val height = abs(decorView.bottom - outRect.bottom)
        val rootWindowInsets = ViewCompat.getRootWindowInsets(decorView)
        // Despite its name this holds the bottom navigation-bar inset, ignoring visibility, or 0
        // when no root insets are available.
        val statusBarHeight = if (rootWindowInsets == null) {
            0
        } else {
            val naviHeight = rootWindowInsets
                .getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
            abs(naviHeight.bottom - naviHeight.top)
        }
        val context = decorView.context
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeightFix = if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
        if (height <= statusBarHeight + statusBarHeightFix) {
            lastDecorInvisibleHeight = height
            return 0
        }

        // 减去键盘收起时记录的不可见高度
        return height - lastDecorInvisibleHeight
    }

    /**
     * Treats amount as a whole number of cents and divides by 100 exactly: "12345" gives "123.45",
     * "150" gives "1.5" and "100" gives "1". Null or empty input returns an empty string, while
     * text that is not a valid Long makes toLong throw NumberFormatException. toPlainString keeps
     * the result out of exponent notation.
     */
    @JvmStatic
    fun formatCents(amount: String?): String {
        if (TextUtils.isEmpty(amount)) {
            return ""
        }
        val cents = BigDecimal.valueOf(amount!!.toLong())
        val dollars = cents.divide(BigDecimal(100))
        return dollars.toPlainString()
    }

    /**
     * Save preferences.
     * @param context
     * @param preferencesName
     * @param preferences
     */
    @JvmStatic
    fun savePreferences(context: Context, preferencesName: String, preferences: HashMap<String, String>) {
        // Every entry goes through one editor and commit, which writes synchronously; keys not in
        // the map keep their stored values.
        val editor = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit()
        if (editor != null) {
            for (key in preferences.keys) {
                editor.putString(key, preferences[key])
            }
            editor.commit()
        }
    }

    /**
     * 添加键盘监听
     *
     * @param window  窗口
     * @param listener 键盘监听
     */
    @JvmStatic
    fun attachKeyboardListener(window: Window?, listener: SoftInputListener) {
        // The listener is stored under tag key -8 on the content view. Attaching again overwrites
        // the tag, so removeKeyboardListener then only sees the newest listener.
        if (window == null) {
            return
        }

        // 如果窗口flag中有FLAG_LAYOUT_NO_LIMITS，先清除
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

        val frameLayout = window.findViewById<FrameLayout>(android.R.id.content)
        // A one-element array acts as a mutable holder handed to the listener. Seeding it here
        // also refreshes lastDecorInvisibleHeight when the keyboard is currently closed.
        val lastKeyboardHeight = intArrayOf(getDecorViewInvisibleHeight(window))
        val keyboardListener =
            KeyboardLayoutListener(window, lastKeyboardHeight, listener)
        frameLayout.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
        frameLayout.setTag(-8, keyboardListener)
    }


    /**
     * Reads a system property through reflection on the hidden
     * android.os.SystemProperties.get(key, default) with an empty default. Any failure, including
     * a missing class or method, returns "".
     */
    @JvmStatic
    fun getSystemProperty(propName: String?): String {
        var line = ""

        try {
            val p = Class.forName("android.os.SystemProperties")
            val get = p.getMethod("get", String::class.java, String::class.java)
            line = get.invoke(p, propName, "") as String
        } catch (e: Exception) {
        }

        return line
    }

    /**
     * A null store instance returns null, and a cached oaid is returned right away. Otherwise it
     * asks OaidStore for the id and waits on OaidStore.lock for at most 2000 ms; wait releases the
     * monitor, so a notify on the same lock ends it sooner. Afterwards a default task is started
     * if none is pending, and whatever oaid now holds is returned, which can still be null.
     */
    @JvmStatic
    fun queryId(context: Context): String? {
        OaidStore.getInstance(context) ?: return null
        val cachedId = OaidStore.oaid
        if (cachedId != null) {
            OaidStore.setId(0, cachedId)
            return OaidStore.oaid
        } else {
            val lock = OaidStore.lock
            synchronized(lock) {
                OaidStore.request(0, null)
                val startTime = SystemClock.uptimeMillis()

                try {
                    (lock as java.lang.Object).wait(2000)
                } catch (exception: InterruptedException) {
                    Log.e("VMS_SDK_Client", "queryId: lock error")
                }

                // Only logs the timeout; the method goes on and returns the current value either
                // way.
                if (SystemClock.uptimeMillis() - startTime >= 2000L) {
                    Log.d("VMS_SDK_Client", "query timeout")
                }
            }

            if (OaidStore.pendingTask == null) {
                OaidStore.startTask(OaidStore.defaultTask)
            }

            OaidStore.setId(0, OaidStore.oaid)
            return OaidStore.oaid
        }
    }


    /**
     * 删除键盘监听
     *
     * @param window 窗口
     */
    @JvmStatic
    fun removeKeyboardListener(window: Window?) {
        // Reverses attachKeyboardListener by looking up the listener under the same tag. If
        // nothing was attached, or the tag holds something else, nothing is removed. The tag
        // itself stays in place.
        if (window == null) {
            return
        }

        // 如果窗口flag中有FLAG_LAYOUT_NO_LIMITS，先清除
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

        val frameLayout = window.findViewById<FrameLayout>(android.R.id.content)
        val listener = frameLayout.getTag(-8)
        if (listener is ViewTreeObserver.OnGlobalLayoutListener) {
            frameLayout.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    /**
     * Runs handler on element, and on success returns the incoming cause unchanged. If the handler
     * throws and there is no cause yet, or the cause already wraps this same exception, a new
     * AutoRenewalNoticeBinding wrapping it is returned. Otherwise the exception is added as
     * suppressed to the existing cause, so repeated failures accumulate on one throwable.
     */
    @JvmStatic
    fun invokeUndeliveredHandler(handler: (Any?) -> Unit, element: Any?, cause: AutoRenewalNoticeBinding?): AutoRenewalNoticeBinding? {
        return try {
            handler(element)
            cause
        } catch (ex: Throwable) {
            if (cause === null || cause.cause === ex) AutoRenewalNoticeBinding(
                "Exception in undelivered element handler for $element",
                ex
            ) else {
                cause.addSuppressed(ex)
                cause
            }
        }
    }

    /**
     * 进行标点符号规范化
     *
     * @param letter
     * @return 规范化之后的标点符号。
     */
    @JvmStatic
    fun normalizePunctuation(letter: CharSequence): CharSequence {
        // Maps a few single full-width punctuation strings to other forms and returns everything
        // else unchanged. The == tests call equals on letter, so only an exact whole-string match
        // counts. A longer sequence, or a CharSequence type with identity-based equals such as
        // StringBuilder, is never mapped.
        var out: CharSequence
        out = letter
        if (letter == "\uff0c") {
            // This is the only mapping that adds a character: a leading space goes before the same
            // mark.
            out = " \uff0c"
        } else if (letter == "\u3002") {
            out = "\uff61"
        } else if (letter == "\uff1f") {
            out = "?"
        } else if (letter == "\uff01") {
            out = "!"
        } else if (letter == "\uff1a") {
            out = ":"
        } else if (letter == "\uff1b") {
            out = ";"
        } else if (letter == "\u3001") {
            out = "\uff64"
        }
        return out
    }


    /**
     * Closes a I/O connection.
     * @param closeable
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        // A null closeable is ignored. Only IOException is swallowed; runtime exceptions from
        // close still propagate.
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }

    /**
     * Returns true if a and b are equal, including if they are both null.
     *
     * @param ref1 The reference to compare to.
     * @param ref2 The reference to compare.
     */
    @JvmStatic
    fun nullSafeEquals(ref1: Any?, ref2: Any?): Boolean {
        // The identity check covers the both-null case. If only ref1 is null the result stays
        // false; otherwise ref1.equals(ref2) decides.
        var success = false
        if (ref1 === ref2) {
            success = true
        } else {
            if (ref1 != null) {
                success = ref1 == ref2
            }
        }

        return success
    }

    /**
     * 验证集合中的元素是否相同
     * @param a - 集合
     * @param b - 集合
     * @return 存在任一一个元素不同，返回false，否则返回true
     */
    @JvmStatic
    fun setsEqual(a: Set<*>, b: Any?): Boolean {
        // Equal size plus a.containsAll(b) means the same elements, so {1, 2} and {2, 1} give
        // true. A set that throws on a null or incompatible element during the lookup yields false
        // instead of failing.
        return if (a === b) {
            true
        } else if (b !is Set<*>) {
            false
        } else {
            val s = b
            try {
                a.size == s.size && a.containsAll(s)
            } catch (e: NullPointerException) {
                false
            } catch (e: ClassCastException) {
                false
            }
        }
    }

    /**
     * Avoids stacking decorated sets. If the input is already a DecoratedSet, its backing set is
     * reused and the previous decorator and the new one are combined in a MessageAdapter, previous
     * first. A SortedSet input produces a SortedDecoratedSet to keep ordering. The SortedSet test
     * runs first, so a decorated set that is also sorted takes that branch, and its backing set
     * must then be a SortedSet or the cast throws. A null previous decorator throws
     * NullPointerException.
     */
    @JvmStatic
    fun decorateSet(originalSet: Set<*>, decorator: Decorator): DecoratedSet {
        var ret: DecoratedSet
        if (originalSet is SortedSet<*>) {
            val sortedOriginalSet = originalSet
            if (sortedOriginalSet is DecoratedSet) {

                val prevDecorator = sortedOriginalSet.decorator
                ret = SortedDecoratedSet(
                        sortedOriginalSet.backingSet as SortedSet<*>,
                        MessageAdapter(listOf(Objects.requireNonNull(prevDecorator), decorator)))
            } else {
                ret = SortedDecoratedSet(
                        Objects.requireNonNull(sortedOriginalSet), decorator)
            }
        } else if (originalSet is DecoratedSet) {
            val ds = originalSet
            val prevDecorator = ds.decorator

            // Use the original decorated set not the decorator.
            ret = DecoratedSet(ds.backingSet, MessageAdapter(
                            listOf(Objects.requireNonNull(prevDecorator), decorator)))
        } else {
            ret = DecoratedSet(Objects.requireNonNull(originalSet), decorator)
        }
        return ret
    }

    /**
     * 通过类型获取字段值
     * @param object
     * @param typeName
     * @return Object 字段值
     */
    @JvmStatic
    fun getFieldByType(`object`: Any?, typeName: String): Any? {
        // Walks from the runtime class up through superclasses, stopping before Any. It returns
        // the value of the first declared field whose type name (Class.getName, e.g.
        // "java.lang.String" or "[I") equals typeName, after making that field accessible. A null
        // object, no match, a reflection error or a matching field holding null all give null. If
        // several fields share the type, the winner follows the order getDeclaredFields reports.
        if (`object` != null) {
            try {
                var clazz: Class<*>? = `object`.javaClass
                while (clazz != null) {
                    val fields = clazz.declaredFields
                    for (field in fields) {
                        if (TextUtils.equals(typeName, field.type.name)) {
                            field.isAccessible = true
                            return field[`object`]
                        }
                    }
                    clazz = clazz.superclass
                    if (clazz == Any::class.java) {
                        break
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return null
    }

    /**
     * 获取多层对象属性值
     * @param object 设置对象
     * @param names 设置名称, 按顺序获取
     * @return Any?
     */
    @JvmStatic
    fun getNestedField(`object`: Any?, vararg names: String): Any? {
        // Follows names as a path, so ("a", "b") returns object.a.b. Each step looks only at
        // fields declared by the current value's own runtime class, not inherited ones. A missing
        // field, an access error or a null along the way returns null, and an empty names list
        // also returns null rather than the object.
        var ret = `object`
        if (ret != null && names.isNotEmpty()) {
            for (keyName in names) {
                try {
                    val field = ret!!.javaClass.getDeclaredField(keyName)
                    field.isAccessible = true
                    ret = field[ret]
                } catch (ex: Exception) {
                    ret = null
                }
                if (ret == null) {
                    return null
                }
            }
            return ret
        }
        return null
    }


    /**
     * 获取应用签名MD5
     * @param context
     * @return String
     */
    @JvmStatic
    @Synchronized
    fun getAppSignatureMd5(context: Context): String {
        // Synchronized so concurrent callers compute and store the cache once. Only the first
        // signature is hashed. A failure leaves the cache empty, so the lookup is retried on the
        // next call.
        if (TextUtils.isEmpty(cachedAppSignature)) {
            var signMd5 = ""
            try {
                val info = context.packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.GET_SIGNATURES)
                val signs = info.signatures
                val cert = signs[0].toByteArray()
                try {
                    val digest = MessageDigest.getInstance("MD5")
                    digest.update(cert)
                    signMd5 = Md5Util.toHex(digest.digest())
                } catch (exception: NoSuchAlgorithmException) {
                    AdLog.logError(exception)
                    signMd5 = ""
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            cachedAppSignature = signMd5
        }
        return cachedAppSignature
    }


    /**
     * Compatible with SimpleDateFormat.
     * @param dateStyle
     * @param timeStyle
     * @return SimpleDateFormat
     */
    @JvmStatic
    fun createDateTimeFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
        // Builds an English pattern from the DateFormat style constants and always uses Locale.US.
        // For example, a FULL date with a SHORT time gives "EEEE, MMMM d, yyyy h:mm a". FULL and
        // LONG time styles share one pattern, and any other value throws IllegalArgumentException.
        val pattern = StringBuilder()

        when (dateStyle) {
            DateFormat.FULL -> pattern.append("EEEE, MMMM d, yyyy")
            DateFormat.LONG -> pattern.append("MMMM d, yyyy")
            DateFormat.MEDIUM -> pattern.append("MMM d, yyyy")
            DateFormat.SHORT -> pattern.append("M/d/yy")
            else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
        }
        pattern.append(" ")

        when (timeStyle) {
            DateFormat.FULL, DateFormat.LONG -> pattern.append("h:mm:ss a z")
            DateFormat.MEDIUM -> pattern.append("h:mm:ss a")
            DateFormat.SHORT -> pattern.append("h:mm a")
            else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
        }

        return SimpleDateFormat(pattern.toString(), Locale.US)
    }

    /**
     * @return A hash code of the set.
     *
     * @param s The set to obtain hash code for.
     */
    @JvmStatic
    fun <E> setHashCode(s: Set<E>): Int {
        // Use commutative hash for order independence.
        var hashCode = 0
        // Sums element hashes with null counted as 0, wrapping on Int overflow. For example, a set
        // of Ints {1, 2} gives 3, since an Int hashes to its value.
        for (e in s) {
            val elementHashCode = if (e == null) 0 else e.hashCode()
            hashCode = (hashCode + elementHashCode).inv().inv()
        }
        return hashCode
    }

    /**
     * Returns a new set pair.
     *
     * @param set1 The first set.
     * @param set2 The second set.
     */
    @JvmStatic
    fun createSetPair(set1: SourceSet?, set2: SourceSet?): SetPair {
        // set1 is checked first, and the exception message is the name of the null argument.
        if (set1 == null) {
            throw NullPointerException("set1")
        } else if (set2 == null) {
            throw NullPointerException("set2")
        }
        return SetPair(set1, set2)
    }


    /**
     * 反射调用目标对象声明的方法，失败时返回null
     * @param target
     * @param methodName
     * @param parameterTypes
     * @param args
     * @return Object?
     */
    @JvmStatic
    fun invokeDeclaredMethod(target: Any?, methodName: String, parameterTypes: Array<Class<*>>, vararg args: Any?): Any? {
        // Looks up the method only among those declared by the target's runtime class, with exact
        // parameter types. It is not made accessible, so a private method of another class fails
        // on invoke. Any failure, including an exception thrown by the method itself, is logged
        // and yields null, which cannot be told apart from a method that returned null.
        return if (target == null) {
            null
        } else try {
            val declaredMethod = target.javaClass.getDeclaredMethod(methodName, *parameterTypes)
            declaredMethod.invoke(target, *args)
        } catch (ignored: Exception) {
            AdLog.logError(ignored)
            null
        }
    }

    /**
     * Substitutes each `%s` in `template` with an argument. These
     * are matched by position - the first `%s` gets `args[0]`, etc.
     * 如果参数多于占位符，不匹配的参数将会被附加到格式化字符串的结尾，参数将采用"[...]"格式。
     * null参数会被转换为字符串"null"
     */
    @JvmStatic
    fun formatMessage(template: String, vararg args: Any?): String {
        // null 将被转换为 "null"
        @Suppress("UNCHECKED_CAST")
        var args = args as Array<Any?>
        // The first pass turns every argument into its string form in place, so a failing toString
        // is handled once. A null becomes "null", and a throwing toString becomes "<ClassName@hash
        // threw ExceptionName>" with a warning logged.
        var templateStart = 0
        var i = 0
        while (i < args.size) {
            if (args[i] == null) {
                val place = "null"
                args[i] = place
            } else {
                try {
                    args[i] = args[i]!!.toString()
                } catch (e: Exception) {
                    // Default toString() behavior - see Object.toString()
                    val objectToString = args[i]!!.javaClass.name + '@' +
                            Integer.toHexString(System.identityHashCode(args[i]))
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING,
                            "Exception during lenientFormat for $objectToString", e)
                    val place = "<" + objectToString + " threw " + e.javaClass.name + ">"
                    args[i] = place
                }

            }
            i++
        }

        val builder = StringBuilder(template.length + 16 * args.size)
        i = 0
        while (i < args.size) {
            // Placeholders are filled left to right. A template with more %s than arguments keeps
            // the extras literally, so ("a %s b %s", 1) gives "a 1 b %s".
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i++])
            templateStart = placeholderStart + 2
        }
        builder.append(template, templateStart, template.length)

        // 如果参数多于占位符，不匹配的参数将会被附加到消息的结尾，参数将采用"[...]"格式
        if (i < args.size) {
            // Trace for ("x=%s", 1, 2, 3): the loop fills "x=1", finds no further %s and stops
            // with i = 1, so " [2, 3]" is appended, giving "x=1 [2, 3]".
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }

        return builder.toString()
    }


    /**
     * 解析返回的json
     * @param json
     * @return 候选词。
     */
    @JvmStatic
    fun parseWordsJson(json: String?): String {
        // Joins, in order, the "w" value of the first entry in each ws item's cw array; for the
        // sample below it returns the six words run together. Any parse error, including a missing
        // key or an empty cw array, is printed, and the text gathered so far is returned, so the
        // result can be partial or empty.
        val word = StringBuffer()
        try {
            val tokener = JSONTokener(json)
            // 最外层为{"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"w":"今天","id":0},{"w":"我","id":0},{"w":"去","id":0},{"w":"百货","id":0},{"w":"大楼","id":0},{"w":"。","id":0}]}]}
            val joResult = JSONObject(tokener)

            //ws为数组结构
            val words = joResult.getJSONArray("ws")
            for (i in 0 until words.length()) {
                //遍历每个字词结果
                val wsItem = words.getJSONObject(i)
                //cw为数组结构，取第一项
                val cwItem = wsItem.getJSONArray("cw")
                val wInfo = cwItem.getJSONObject(0)
                //获得词
                word.append(wInfo.getString("w"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return word.toString()
    }

    /**
     * Skips one leading byte, reads a length, and reads fixed 18-byte records within that many
     * bytes; integer division drops a trailing partial record, so a length of 40 gives 2 records
     * using 36 bytes. A first long of -1 ends the list early, and both arrays are trimmed to the
     * records read.
     */
    @JvmStatic
    fun readLongPairs(input: ParsableByteArray): FeedbackHolder {
        input.skipBytes(1)

        val dataLength = input.readInt()
        val dataLimit = input.position.toLong() + dataLength

        // 每组数据占 18 字节：两个 long 加 2 个跳过的字节
        val pairCount = dataLength / 18
        var lowerBounds = LongArray(pairCount)
        var upperBounds = LongArray(pairCount)

        for (i in 0 until pairCount) {
            val lowerBound = input.readLong()
            if (lowerBound == -1L) {
                lowerBounds = Arrays.copyOf(lowerBounds, i)
                upperBounds = Arrays.copyOf(upperBounds, i)
                break
            }
            lowerBounds[i] = lowerBound
            upperBounds[i] = input.readLong()
            input.skipBytes(2)
        }

        // Moves the position to the end of the declared block whatever was consumed. With length
        // 40 and both records read, 4 trailing bytes are skipped; with the -1 marker at the second
        // record, 26 bytes have been read and 14 are skipped.
        input.skipBytes((dataLimit - input.position).toInt())
        return FeedbackHolder(5, lowerBounds, upperBounds)
    }
}
