/*
 * Runs device identifier lookups, request-id cache resets and queued text-to-speech on a Looper.
 * The branch is picked once, by the messageType given at construction, rather than by each
 * message. Types 0 and 7 serve a thread blocked on a shared lock: they look up an identifier,
 * store it in OaidState or OaidStore, then notify that lock, so the value is written before the
 * waiter resumes. Type 1 re-posts itself to repeat the cache reset, and type 6 consumes
 * VoiceInputController's pending text. Any other type falls back to the base Handler.
 */
package mellaren

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.ad.csj.RequestIdCache
import app.ad.csj.RequestIdPrefs
import app.settings.AppSettings
import app.speech3.VoiceInputController
import app.oaid.OaidStore

/**
 * 按 [messageType] 分派消息的 Handler。
 */
open class VmsMessageHandler : Handler {
    /**
     * Fixed per instance, this routes every message the handler receives, while msg.what only
     * filters within a branch.
     */
    val messageType: Int

    /**
     * The looper parameter is nullable but forced with !!, so null throws NullPointerException
     * before the Handler exists.
     */
    constructor(looper: Looper?, forWhat: Int) : super(looper!!) {
        messageType = forWhat
    }

    constructor(looper: Looper?, callback: Handler.Callback?, forWhat: Int) : super(looper!!, callback) {
        messageType = forWhat
    }

    override fun handleMessage(msg: Message) {
        when (messageType) {
            0 -> handleVmsMessage(msg)  //type=0
            // The clear wipes every key, including req_id_update_time, so it must come before the
            // timestamp is written. The message then re-posts itself after refreshInterval, so the
            // reset repeats for as long as the queue keeps it.
            1 -> if (msg.what == 101) {
                // 清空请求 id 缓存并定时再次刷新
                val prefs = RequestIdPrefs.prefs
                prefs.edit().clear().apply()
                prefs.edit().putLong("req_id_update_time", System.currentTimeMillis()).apply()
                RequestIdCache.ids.clear()
                sendEmptyMessageDelayed(101, RequestIdCache.refreshInterval())
            }
            // Speaks only when msg.what is 1, isTtsEnabled is true (default false) and pending
            // text is non-empty.
            6 -> if (msg.what == 1 &&
                AppSettings.getPrefs().getBoolean("isTtsEnabled", false) &&
                VoiceInputController.pendingTtsText.length > 0
            ) {
                val text = VoiceInputController.pendingTtsText
                // The pending text is emptied before speaking, so a later message does not repeat
                // it. If speechState is null, the text is still dropped.
                VoiceInputController.pendingTtsText = ""
                VoiceInputController.speechState?.speak(text)
            }
            // The bundle carries type and appid. The queryId result is stored per type, while
            // types 3 and 5 are only checked for null.
            7 -> if (msg.what == 11) {
                val type = msg.data.getInt("type")
                val appId = msg.data.getString("appid")
                try {
                    val id = OaidStore.idProvider.queryId(type, appId)
                    when (type) {
                        // Type 0 stores the result even when it is null. Types 1 and 2 keep the
                        // previous value on null but still save whatever value is current.
                        0 -> {
                            OaidStore.oaid = id
                            OaidStore.saveId(8, id)
                        }
                        1 -> {
                            if (id != null) {
                                OaidStore.vaid = id
                            } else {
                                Log.e("VMS_SDK_Client", "get vaid failed")
                            }
                            OaidStore.saveId(9, OaidStore.vaid)
                        }
                        2 -> {
                            if (id != null) {
                                OaidStore.aaid = id
                            } else {
                                Log.e("VMS_SDK_Client", "get aaid failed")
                            }
                            OaidStore.saveId(10, OaidStore.aaid)
                        }
                        3 -> if (id == null) {
                            Log.e("VMS_SDK_Client", "get udid failed")
                        }
                        5 -> if (id == null) {
                            Log.e("VMS_SDK_Client", "get guid failed")
                        }
                    }
                } catch (e: Exception) {
                    // A failed query is only logged. The notify that follows sits outside the try,
                    // so the waiting thread is released either way.
                    Log.e("VMS_SDK_Client", "readException:" + e.toString())
                }
                // notify needs the lock's monitor, hence the synchronized block, and Kotlin's Any
                // has no notify, hence the cast to java.lang.Object. It wakes one waiting thread.
                synchronized(OaidStore.lock) { (OaidStore.lock as java.lang.Object).notify() }
            } else {
                Log.e("VMS_SDK_Client", "message type valid")
            }
            else -> super.handleMessage(msg)
        }
    }

    companion object {

        /**
         * Serves messageType 0: it maps type to a content provider URI, reads the value column of
         * the first row and publishes the result.
         */
        private fun handleVmsMessage(msg: Message) {
            when (msg.what) {
                11 -> {
                    val type = msg.data.getInt("type")
                    val pkgName = msg.data.getString("appid")
                    val appContext = OaidState.appContext
                    var id: String? = null
                    // type: 0 OAID, 1 VAID, 2 AAID, 4 OAID 状态
                    val uri = when (type) {
                        0 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID")
                        1 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + pkgName)
                        2 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + pkgName)
                        4 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS")
                        else -> null
                    }
                    // A null cursor or an empty result leaves id null, and that null is still
                    // written to OaidState.oaid below.
                    val resultCursor = appContext.contentResolver.query(uri, null, null, null, null)
                    if (resultCursor != null) {
                        if (resultCursor.moveToNext()) {
                            id = resultCursor.getString(resultCursor.getColumnIndex("value"))
                        }
                        resultCursor.close()
                    } else {
                        Log.d(
                            "VMS_IDLG_SDK_DB",
                            "return cursor is null,return"
                        )
                    }
                    // Every type, including the status query, writes into the same OaidState.oaid
                    // field, and only then is OaidState.lock notified under its monitor.
                    OaidState.oaid = id
                    //通知获取oaid的线程
                    synchronized(OaidState.lock) { (OaidState.lock as java.lang.Object).notify() }
                }
                else -> Log.e(
                    "VMS_IDLG_SDK_Client",
                    "message type valid"
                )
            }
        }
    }
}
