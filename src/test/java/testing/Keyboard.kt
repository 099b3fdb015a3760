package testing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.LinearLayout
import app.keyboard.dialog.KeyboardTypeView
import app.keyboard.ui2.HandwritingKeyboardView
import com.lanvovio.ime.ui.widget.keyboard.KeyView
import com.lanvovio.input.ime.core.service.TopstackInputMethodService
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.FutureTask
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The keyboard as the system starts it over an app's editor: the service is created and gets the
 * editor's connection through its InputMethod interface (startInput), then builds its input view,
 * which is shown under the editor (Robolectric has no window token for the service's own window).
 */
class Keyboard(setUpEditor: EditText.() -> Unit = {}) {
    init { RuntimeEnvironment.setQualifiers(PHONE) }
    val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val editor = EditText(host).apply(setUpEditor)
    val service: TopstackInputMethodService = Robolectric.buildService(TopstackInputMethodService::class.java).create().get()
    val view: HandwritingKeyboardView

    init {
        val info = EditorInfo()
        val editorSide = editor.onCreateInputConnection(info)
        // As the system's connection does, a call from any of the keyboard's threads runs on the editor's main thread.
        val connection = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InputConnection::class.java)) { _, method, args ->
            val call = FutureTask { method.invoke(editorSide, *args.orEmpty()) }
            if (Looper.myLooper() == Looper.getMainLooper()) call.run() else Handler(Looper.getMainLooper()).post(call)
            call.get()
        } as InputConnection
        (service.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        view = service.onCreateInputView() as HandwritingKeyboardView
        host.setContentView(LinearLayout(host).apply {
            orientation = LinearLayout.VERTICAL
            addView(editor)
            addView(view)
        })
        service.onStartInputView(info, false)
        service.onWindowShown()
        layOut()
        settle()
        // The app's first showing of the keyboard raises the click-reading hint (its settings outlive a test,
        // so in a class's first test only); a new user's first touch on the keyboard closes it.
        view.binding.voiceCfg.clickReadingKeyboardGuideDialog?.let { hint ->
            assertShown(hint.contentView)
            tap(view)
            assertFalse(hint.isShowing)
        }
    }

    /** Lays the keyboard out as the phone's window does (1080 px wide, under the editor), so that its keys can be tapped. */
    fun layOut() {
        view.requestLayout()
        settle()
    }

    /** Runs the main looper (and its delayed posts) while the engine's worker finishes. */
    fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30)); Thread.sleep(20) }

    /** Opens the type selector from the tool bar and taps the keyboard type [type]. */
    fun pick(type: Int) {
        view.binding.tvToolRight.performClick()
        layOut()
        val selector = view.binding.keyboardTypeSelector
        val item = (0 until selector.childCount).map { selector.getChildAt(it) as KeyboardTypeView }.first { it.keyboardType == type }
        click(item)
        layOut()
    }

    /** The shown key with this code, or null. */
    fun key(code: Int, root: View = view): KeyView? = when {
        root is KeyView && root.isShown && root.primaryCode.code == code -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { key(code, root.getChildAt(it)) }
        else -> null
    }

    /** A finger on [v] ([touch]), then the keyboard's worker settles. */
    fun tap(v: View) {
        touch(v)
        settle()
    }

    fun tapKey(code: Int) = tap(key(code)!!)

    val text: String get() = editor.text.toString()
}
