/*
 * Acts as a two-argument function that writes each string value under its key into the holder's
 * preferences.
 */
package com.tools.pay

class PreferenceWriter(val holder: PrefsStore) : Function2<String, String?, Unit> {
    override fun invoke(key: String, value: String?) {
        holder.prefs().edit().putString(key, value).apply()
    }
}
