/*
 * Keeps one untyped store whose meaning depends on kind: a memoizing map, a bounded queue of
 * dialogs, a list of value entries, or a SharedPreferences handle. The secondary constructor picks
 * the store from kind, and each method casts store to the type it expects, so calling a method
 * that doesn't fit the store throws ClassCastException.
 */
package data.memo

import dialog.KeyboardDialog
import model.BidItem
import android.content.SharedPreferences
import com.callaren.phonelogin.PhoneLoginHelper
import value.ValueEntry
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Queue

abstract class MemoCache(
    var store: Any?,
    val kind: Int,
) : ValueHolder {

    /**
     * Kind 5 gets an empty map, 6 gets the preferences file, 3 gets no store, and every other kind
     * gets a deque with initial capacity 20.
     */
    constructor(kind: Int) : this(
        when (kind) {
            3 -> null
            5 -> HashMap<Any?, Any?>()
            6 -> {
                val preferences: SharedPreferences = PhoneLoginHelper.application
                    .getSharedPreferences("sp_phone_login_device_uuid", 0)
                preferences
            }
            else -> {
                // reads BidItem's static chars before the queue is created
                val chars = BidItem.chars
                ArrayDeque<Any>(20)
            }
        },
        kind,
    )

    /**
     * Locks on the map so concurrent callers compute a missing key once. A key stored with a null
     * value counts as present, so null results are cached too. create runs while the lock is held.
     */
    fun getOrCompute(key: Any?): Any? {
        val map = store as MutableMap<Any?, Any?>
        synchronized(map) {
            return if (map.containsKey(key)) map[key]
            else {
                val value = create(key)
                map[key] = value
                value
            }
        }
    }

    abstract fun create(key : Any?): Any?

    fun enqueue(keyboardDialog: KeyboardDialog) {
        val queue = store as Queue<KeyboardDialog>
        // Caps the queue at 20 entries, and extra dialogs are dropped silently.
        if (queue.size < 20)
            queue.offer(keyboardDialog)
    }

    override fun getValues(): List<*> {
        return store as List<*>
    }

    /**
     * Static when there are no entries, or exactly one entry that is itself static. Two or more
     * entries are never static.
     */
    override fun isStatic(): Boolean {
        val list = store as List<*>
        return list.isEmpty()
                || list.size == 1
                && (list[0] as ValueEntry).isStatic()
    }

    override fun toString(): String {
        when (kind) {
            0 -> {
                val sb = StringBuilder()
                val list = store as List<*>
                // An empty list gives an empty string rather than "values=[]".
                if (list.size > 0) {
                    sb.append("values").append('=').append(
                        list.toTypedArray().contentToString()
                    )
                }
                return sb.toString()
            }
            else -> {
                return super.toString()
            }
        }
    }

}
