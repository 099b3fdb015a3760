/*
 * A Runnable that stores one of four deferred actions as two untyped objects and an int, and casts
 * c and d back to the types the selected branch needs when it runs. Selector 0 forwards all three
 * values to DeviceProfileWriter.a, 1 delivers a pair's two parts plus b to a sink, 2 notifies
 * unreleased listeners in a set, and any other value registers an enlarged touch delegate. A
 * mismatched argument fails with ClassCastException at run time.
 */
package androidx.profileinstaller

import results.ResultPair
import results.ResultSink
import app.net.ListenerHolder
import app.net.ResultCallback
import app.keyboard.ui2.TouchDelegateGroup
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.lanvovio.ime.ui.widget.keyboard.KeyboardInputView
import java.util.concurrent.CopyOnWriteArraySet

/** Runs one of several deferred tasks; [a] selects which one. */
class b_2(
    @JvmField val c: Any,
    @JvmField val b: Int,
    @JvmField val d: Any,
    @JvmField val a: Int,
) : Runnable {

    /**
     * Takes d before b, so b_2(x, y, 5, 1) sets d = y and b = 5.
     */
    constructor(c: Any, d: Any, b: Int, a: Int) : this(c, b, d, a)

    override fun run() {
        when (a) {
            0 -> DeviceProfileWriter.a(
                c as DeviceProfileWriter,
                b,
                d
            )
            1 -> {
                val resultPair = c as ResultPair
                val resultSink = d as ResultSink
                resultSink.deliver(resultPair.first, resultPair.second, b)
            }
            2 -> {
                val copyOnWriteArraySet = c as CopyOnWriteArraySet<ListenerHolder>
                val callback = d as ResultCallback
                // A CopyOnWriteArraySet iterator walks a snapshot, so listeners added or removed
                // during callbacks don't change this pass.
                val it: Iterator<ListenerHolder> = copyOnWriteArraySet.iterator()
                while (it.hasNext()) {
                    val listenerHolder = it.next()
                    if (!listenerHolder.released) {
                        // When b is -1, no flag is recorded, but the listener is still marked
                        // pending and invoked.
                        if (b != -1) {
                            listenerHolder.flags.add(b)
                        }
                        listenerHolder.pendingEvent = true
                        callback.invoke(listenerHolder.listener)
                    }
                }
            }
            else -> {
                val group = c as TouchDelegateGroup
                val view = d as View
                val i = b
                val punctuation = KeyboardInputView.primaryPunctuation
                // Enlarge the view's touch area by i pixels on every side.
                val rect = Rect()
                view.getHitRect(rect)
                // A hit rect of (10, 10, 50, 50) with i = 8 becomes (2, 2, 58, 58), in the
                // parent's coordinates.
                rect.top -= i
                rect.bottom += i
                rect.left -= i
                rect.right += i
                val touchDelegate = TouchDelegate(rect, view)
                group.delegates.add(touchDelegate)
            }
        }
    }
}
