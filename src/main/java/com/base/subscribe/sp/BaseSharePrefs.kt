package com.base.subscribe.sp

import android.content.Context
import android.content.SharedPreferences
import app.core2.AppContextHolder

/** A named SharedPreferences file of the subscribe module; subclasses give the file name. */
abstract class BaseSharePrefs {

    abstract fun getSPName(): String

    private val prefs: SharedPreferences by lazy {
        AppContextHolder.appContext.getSharedPreferences(getSPName(), Context.MODE_PRIVATE)
    }

    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }
}
