package app.oaid

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import mellaren.VmsMessageHandler

/**
 * vivo's device-id client (VMS): ids are read from the system's IdProvider on a worker thread
 * (VmsMessageHandler kind 7), which stores them here and wakes the caller waiting on [lock].
 */
object OaidStore {
    private const val AUTHORITY = "com.vivo.vms.IdProvider"

    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var oaid: String? = null

    @JvmField
    @Volatile
    var vaid: String? = null

    @JvmField
    @Volatile
    var aaid: String? = null

    private var context: Context? = null
    private var handler: VmsMessageHandler? = null

    /** The observer that re-reads the OAID when the provider reports a change, once started. */
    @JvmField
    var pendingTask: ContentObserver? = null

    @JvmStatic
    val defaultTask: ContentObserver
        get() = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                request(0, null)
            }
        }

    /** Reads the ids from the provider's "value" column. */
    @JvmField
    val idProvider = IdProvider()

    class IdProvider {
        fun queryId(type: Int, appId: String?): String? {
            val path = when (type) {
                0 -> "OAID"
                1 -> "VAID_$appId"
                2 -> "AAID_$appId"
                3 -> "UDID"
                else -> "GUID_$appId"
            }
            val resolver = (context ?: return null).contentResolver
            resolver.query(Uri.parse("content://$AUTHORITY/IdentifierId/$path"), null, null, null, null)?.use { cursor ->
                if (cursor.moveToNext()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow("value"))
                }
            }
            return null
        }
    }

    /** The client, or null on a device without vivo's IdProvider. */
    @JvmStatic
    fun getInstance(context: Context): OaidStore? {
        if (context.packageManager.resolveContentProvider(AUTHORITY, 0) == null) {
            return null
        }
        synchronized(this) {
            if (handler == null) {
                this.context = context.applicationContext ?: context
                val thread = HandlerThread("SqlWorkThread")
                thread.start()
                handler = VmsMessageHandler(thread.looper, 7)
            }
        }
        return this
    }

    /** Asks the worker thread to read the id of [type] (0 OAID, 1 VAID, 2 AAID, 3 UDID, 5 GUID). */
    @JvmStatic
    fun request(type: Int, appId: String?) {
        val message = (handler ?: return).obtainMessage(11)
        message.data = Bundle().apply {
            putInt("type", type)
            if (type == 1 || type == 2 || type == 5) putString("appid", appId)
        }
        handler!!.sendMessage(message)
    }

    /** Records the id of [type] (0 OAID, 1 VAID, 2 AAID) as the one last read. */
    @JvmStatic
    fun setId(type: Int, id: String?) {
        saveId(8 + type, id)
    }

    /** Keeps [id] under [key] (8 OAID, 9 VAID, 10 AAID) for the next start. */
    @JvmStatic
    fun saveId(key: Int, id: String?) {
        val prefs = (context ?: return).getSharedPreferences("vms_ids", Context.MODE_PRIVATE)
        prefs.edit().putString(key.toString(), id).apply()
    }

    /** Registers [observer] for changes of the OAID. */
    @JvmStatic
    fun startTask(observer: ContentObserver) {
        pendingTask = observer
        (context ?: return).contentResolver.registerContentObserver(
            Uri.parse("content://$AUTHORITY/IdentifierId/OAID"), false, observer
        )
    }
}
