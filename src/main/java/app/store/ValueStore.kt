package app.store

import android.content.Context
import java.util.UUID

/** The id this install reports under: made once and kept; [renew] replaces it with a new one. */
object ValueStore {
    @JvmStatic
    fun read(context: Context, renew: Boolean): String? {
        val prefs = context.getSharedPreferences("value_store", Context.MODE_PRIVATE)
        var id = prefs.getString("install_id", null)
        if (id == null || renew) {
            id = UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString("install_id", id).apply()
        }
        return id
    }
}
