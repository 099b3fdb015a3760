/*
 * Holds three untyped slots and an integer state, and each method reads those slots in the layout
 * its matching constructor set up, so an instance only works with the methods that fit how it was
 * built. The Context constructor builds the network-state holder. getInstance keeps one of these,
 * a ConnectivityReceiver is registered for it, and notifyState writes mState under the lock object
 * in tertiary, then calls the weakly held listeners in secondary. buildFromTemplate reads the
 * slots as literal parts, placeholder ids and format strings. buildAuthorizationHeader reads them
 * as realm, nonce and opaque. zza checks a list of futures against entries of an m_2 source. The
 * one-key login constructor fills a UI bean from a theme's styled attributes.
 */
package app.net

import app.auth.AuthUserInfo
import app.channels.OverflowStrategy
import app.connectivity.ConnectivityReceiver
import app.subscribe.ui.KeyboardHeightListener
import app.netstate.NetworkStateListener
import app.config2.OneKeyUiBean
import app.login3.OneKeyLoginState
import app.protocol.MessageUtil
import app.protocol.TextEncoding
import app.deviceid.ResourceStrings
import app.streams.ValueSource
import app.ui.ParsingException
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.content.res.TypedArray
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.gms.internal.mlkit_vision_digital_ink.G3_2
import com.google.android.gms.internal.mlkit_vision_digital_ink.Mb
import com.google.android.gms.internal.mlkit_vision_digital_ink.ca
import com.google.android.gms.internal.mlkit_vision_digital_ink.g3_2
import com.google.android.gms.internal.mlkit_vision_digital_ink.j_2
import com.google.android.gms.internal.mlkit_vision_digital_ink.k0_2
import com.google.android.gms.internal.mlkit_vision_digital_ink.l_2
import com.google.android.gms.internal.mlkit_vision_digital_ink.m3_2
import com.google.android.gms.internal.mlkit_vision_digital_ink.m_2
import com.callaren.phonelogin.R
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import java.io.Serializable
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import kotlin.coroutines.CoroutineContext

class MultiStateHolder : g3_2 {
    /**
     * First slot, and the only one besides mState that stays writable. Depending on the
     * constructor it holds an Activity, a main-looper Handler, a realm string, an array of
     * template parts or another value.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, fixed at construction. Depending on the constructor it holds the content view's
     * first child, the weak listener list, the nonce, the placeholder id array or another value.
     */
    @JvmField
    val secondary: Any?

    @JvmField
    var mState: Int = 0

    /**
     * Third slot, fixed at construction. Depending on the constructor it holds layout params, the
     * lock object for mState, the opaque value, the format-string array, the futures list or the
     * login UI bean.
     */
    @JvmField
    val tertiary: Any?

    constructor(activity: Activity) {
        // Hooks a KeyboardHeightListener, given this holder, to global layout changes of the first
        // child of the activity's content frame. tertiary keeps that child's layout params.
        this.primary = activity
        val view = activity.findViewById<View>(android.R.id.content)
        this.secondary = (view as FrameLayout).getChildAt(0)
        if (this.secondary != null) {
            val viewTreeObserver: ViewTreeObserver? = (this.secondary as View).viewTreeObserver
            viewTreeObserver?.addOnGlobalLayoutListener(KeyboardHeightListener(this))
        }
        val layoutParams: ViewGroup.LayoutParams? = if (this.secondary != null) {
            (this.secondary as View).layoutParams
        } else {
            null
        }
        this.tertiary = layoutParams as FrameLayout.LayoutParams
    }

    /**
     * Slot layout read by zza: the m_2 source, the Mb seed, how many futures to check, and the
     * futures list, indexed in step with source.b.
     */
    constructor(source: m_2, mb: Mb, count: Int, futures: List<*>) {
        this.primary = source
        this.secondary = mb
        this.mState = count
        this.tertiary = futures
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Serializable?, state: Int) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.mState = state
    }

    /**
     * One-key login holder: secondary keeps the auth helper, mState the given type, and tertiary
     * the UI bean from OneKeyLoginState.
     */
    constructor(type: Int, activity: Activity, authHelper: PhoneNumberAuthHelper?) {
        this.primary = activity
        this.secondary = authHelper
        this.mState = type
        this.tertiary = OneKeyLoginState.uiConfig

        // A themeResId of -1 skips theming and leaves the bean's current values.
        if (OneKeyLoginState.preloadResult.themeResId != -1) {
            val theme = activity.theme
            // Each index read below feeds one bean field. An attribute the theme leaves unset
            // reads as null, so that field keeps its earlier value.
            val typedArray: TypedArray? = theme?.obtainStyledAttributes(OneKeyLoginState.preloadResult.themeResId, R.styleable.d)

            if (typedArray != null) {
                typedArray.getString(4)?.let { (tertiary as OneKeyUiBean).phoneNumberColor = it }
                typedArray.getString(3)?.let { (tertiary as OneKeyUiBean).phoneAuthColor = it }
                typedArray.getString(6)?.let { (tertiary as OneKeyUiBean).selectedIconPath = it }
                typedArray.getString(7)?.let { (tertiary as OneKeyUiBean).unselectedIconPath = it }
                typedArray.getString(22)?.let { (tertiary as OneKeyUiBean).userProtocolName = it }
                typedArray.getString(20)?.let { (tertiary as OneKeyUiBean).privacyProtocolName = it }
                typedArray.getString(5)?.let { (tertiary as OneKeyUiBean).protocolContentColor = it }
                typedArray.getString(21)?.let { (tertiary as OneKeyUiBean).protocolColor = it }
                typedArray.getString(0)?.let { (tertiary as OneKeyUiBean).loginBtnColorBackgroundFilePath = it }
                typedArray.getString(1)?.let { (tertiary as OneKeyUiBean).loginBtnText = it }
                typedArray.getString(2)?.let { (tertiary as OneKeyUiBean).loginBtnTextColor = it }
                typedArray.getString(19)?.let { (tertiary as OneKeyUiBean).smsLoginContentText = it }
                typedArray.getString(18)?.let { (tertiary as OneKeyUiBean).smsLoginContentColor = it }
                typedArray.getDrawable(17)?.let { (tertiary as OneKeyUiBean).smsIcon = it }
                typedArray.getString(16)?.let { (tertiary as OneKeyUiBean).secondDialogTitleText = it }
                typedArray.getString(15)?.let { (tertiary as OneKeyUiBean).secondDialogTitleColor = it }
                typedArray.getString(14)?.let { (tertiary as OneKeyUiBean).secondDialogContentColor = it }
                typedArray.getString(12)?.let { (tertiary as OneKeyUiBean).secondDialogBtnDoneText = it }
                typedArray.getString(13)?.let { (tertiary as OneKeyUiBean).secondDialogBtnDoneTextColor = it }
                typedArray.getString(11)?.let { (tertiary as OneKeyUiBean).secondDialogBtnDoneBackgroundFilePath = it }
                typedArray.getDrawable(8)?.let { (tertiary as OneKeyUiBean).secondDialogBtnCancelBackground = it }
                typedArray.getString(9)?.let { (tertiary as OneKeyUiBean).secondDialogBtnCancelText = it }
                typedArray.getString(10)?.let { (tertiary as OneKeyUiBean).secondDialogBtnCancelTextColor = it }
            }
            // Recycled only after every read, because a TypedArray must not be read once it has
            // gone back to the pool.
            typedArray?.recycle()
        }
    }

    constructor(state: Int, primary: String?, list: ArrayList<*>?, data: ByteArray?) {
        this.mState = state
        this.primary = primary
        // A null list becomes an empty list. Otherwise secondary is a read-only view, so it cannot
        // be changed through this holder, but later changes to the passed list still show through
        // it.
        this.secondary = if (list == null) Collections.emptyList<Any>() else Collections.unmodifiableList(list)
        this.tertiary = data
    }

    constructor(state: Int, primary: String?, secondary: String?, tertiary: String?) {
        this.mState = state
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * secondary can point to another holder, so holders built this way can be linked in a chain.
     */
    constructor(tertiary: Any?, primary: Any?, state: Int, secondary: MultiStateHolder?) {
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
        this.mState = state
    }

    /**
     * Network-state holder built by getInstance: primary is a main-looper Handler, secondary is
     * the weak listener list that notifyState walks, tertiary is the lock guarding mState, and
     * mState starts at 0.
     */
    constructor(context: Context) {
        this.primary = Handler(Looper.getMainLooper())
        this.secondary = CopyOnWriteArrayList<Any>()
        this.tertiary = Any()
        this.mState = 0

        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // Registers a ConnectivityReceiver bound to this holder for connectivity-change
        // broadcasts, using the context passed in here.
        context.registerReceiver(ConnectivityReceiver(this), intentFilter)
    }

    constructor(state: Int, context: CoroutineContext?, strategy: OverflowStrategy?, source: ValueSource?) {
        this.primary = source
        this.mState = state
        this.secondary = strategy
        this.tertiary = context
    }

    /**
     * Reads mState under the same lock that notifyState writes under, so it sees the last stored
     * state. It needs a non-null tertiary, such as the one the Context constructor creates.
     */
    fun getState(): Int = synchronized(this.tertiary!!) {
        return mState
    }

    // Joins the literal parts with the placeholder values selected by each part's identifier.
    fun buildFromTemplate(webBackgroundColor: String?, pageContentBgColor: Long, fullItemAreaWidthDip: Int, logoWidth: Long): String {
        // Expects primary to hold mState + 1 literal parts and secondary at least mState ids.
        // Example: with mState = 2, parts ["a","b","c"], ids [1,3], tertiary[1] = "w=%d", color
        // "#fff" and width 320, the result is "a#fffbw=320c".
        val sb = StringBuilder()
        var i = 0
        while (i < this.mState) {
            sb.append((this.primary as Array<String>)[i])
            val identifiers = this.secondary as IntArray
            // Id 1 inserts the color text as given. Ids 2 to 4 format tertiary[i] with one
            // argument under Locale.US, so digits stay ASCII. Any other id adds nothing after the
            // part.
            if (identifiers[i] == 1) {
                sb.append(webBackgroundColor)
            } else if (identifiers[i] == 2) {
                sb.append(String.format(Locale.US, (this.tertiary as Array<String>)[i], pageContentBgColor))
            } else if (identifiers[i] == 3) {
                sb.append(String.format(Locale.US, (this.tertiary as Array<String>)[i], fullItemAreaWidthDip))
            } else if (identifiers[i] == 4) {
                sb.append(String.format(Locale.US, (this.tertiary as Array<String>)[i], logoWidth))
            }
            i++
        }

        // The trailing part closes the string. With mState = 0 the result is just primary[0].
        return sb.append((this.primary as Array<String>)[this.mState]).toString()
    }

    fun postPage(url: String?, phoneNumStr: String) {
        // The title is phoneNumStr with every occurrence of the vendor privacy prefix and suffix
        // strings deleted, not only those at its ends.
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putString(
            "title",
            phoneNumStr.replace(ResourceStrings.get(R.string.pl_vendor_privacy_prefix), "").replace(
                ResourceStrings.get(R.string.pl_vendor_privacy_suffix),
                ""
            )
        )
        // A new thread is started on each call, so this method returns before the DeferredRunnable
        // work finishes.
        val io = Thread(androidx.constraintlayout.motion.widget.DeferredRunnable(29, this, bundle))
        io.start()
    }

    // State 1 builds a Basic header, state 2 an MD5 Digest header.
    @Throws(ParsingException::class)
    fun buildAuthorizationHeader(credentials: AuthUserInfo, uri: Uri, method: Int): String {
        // Any state other than 1 or 2 throws ParsingException wrapping
        // UnsupportedOperationException.
        if (this.mState != 1) {
            if (this.mState == 2) {
                try {
                    // One MessageDigest serves all three hashes, because each digest call resets
                    // it for the next input.
                    val instance = MessageDigest.getInstance("MD5")
                    val f = MessageUtil.methodName(method)
                    // HA1 is the hex hash of username:realm:password, with the realm taken from
                    // primary.
                    val toSecureAuthNStringFunction = "${credentials.username}:${this.primary as String}:${credentials.password}"
                    val charset = TextEncoding.charset
                    val ha1 = HexEncoding.toHexString(instance.digest(toSecureAuthNStringFunction.toByteArray(charset)))
                    // HA2 is the hex hash of the method name and the request URI joined by a
                    // colon.
                    val ha2 = HexEncoding.toHexString(instance.digest("$f:$uri".toByteArray(charset)))
                    // The response hashes HA1, the nonce from secondary and HA2. No qop or cnonce
                    // enters the computation.
                    val toSecureAuthResponseFunction = "$ha1:${this.secondary as String}:$ha2"
                    val stringFunction = HexEncoding.toHexString(instance.digest(toSecureAuthResponseFunction.toByteArray(charset)))
                    val opaque = this.tertiary as String
                    // An empty opaque drops the opaque attribute from the header, and a non-empty
                    // one is appended last.
                    return if (opaque.isEmpty()) {
                        String.format(
                            Locale.US,
                            "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                            credentials.username, this.primary as String, this.secondary as String, uri, stringFunction
                        )
                    } else {
                        String.format(
                            Locale.US,
                            "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\", opaque=\"%s\"",
                            credentials.username, this.primary as String, this.secondary as String, uri, stringFunction, opaque
                        )
                    }
                } catch (e: NoSuchAlgorithmException) {
                    // A runtime without MD5 surfaces as ParsingException, with the original cause
                    // kept.
                    throw ParsingException(null, e, false, 4)
                }
            } else throw ParsingException(null, UnsupportedOperationException(), false, 4)
        } else {
            // Basic credentials are username:password, turned into bytes with TextEncoding.charset
            // and then Base64-encoded with flag 0, which is Base64.DEFAULT.
            val str3 = "${credentials.username}:${credentials.password}"
            val encoded = Base64.encodeToString(str3.toByteArray(TextEncoding.charset), 0)
            return "Basic " + encoded
        }
    }

    /**
     * Starts from ca.G1 of the Mb seed. For each of the first mState futures where ca.e2 returns
     * true, it folds the entry at the same index of source.b into the result through ca.c2. Both
     * lists need at least mState elements.
     */
    override fun zza(): G3_2 {
        val source = this.primary as m_2
        val mb = this.secondary as Mb
        val count = this.mState
        val futures = this.tertiary as List<*>
        var g1 = ca.G1(mb)
        for (i in 0 until count) {
            if (ca.e2(futures[i] as Future<*>) as Boolean) {
                val entry = (source.b as List<*>)[i] as j_2
                g1 = ca.c2(g1, k0_2.c(l_2(entry, 0)), m3_2.INSTANCE)
            }
        }
        return g1
    }

    companion object {
        @JvmField
        var instance: MultiStateHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MultiStateHolder {
            if (instance == null) {
                instance = MultiStateHolder(context)
            }
            return instance!!
        }

        // Stores the new state and notifies live listeners, dropping cleared references.
        @JvmStatic
        fun notifyState(newState: Int, holder: MultiStateHolder) {
            // The compare and the write share one lock, so repeated calls with the same state
            // notify only once. For example, calling with 1 and then 1 again returns early on the
            // second call.
            synchronized(holder.tertiary!!) {
                if (holder.mState == newState) {
                    return
                }
                holder.mState = newState
            }

            // Listeners are called outside the lock. The copy-on-write list iterates over a
            // snapshot, so removing cleared references during the loop is allowed, and every entry
            // present at the start is still visited.
            val listeners = holder.secondary as CopyOnWriteArrayList<*>
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next() as WeakReference<*>
                val listener = next.get() as NetworkStateListener?
                if (listener != null) {
                    listener.onNetworkStateChanged(newState)
                } else {
                    listeners.remove(next)
                }
            }
        }
    }
}
