package com.tools.pay

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPreferences 存取封装（单例 + 属性委托 + 默认值）
 * 延迟初始化；提供常用键的便捷属性。
 */
object PrefsStore {
    /**
     * The file opens on first access; before PaySdk.init (the keyboard may start before privacy
     * consent) it opens with the app's context.
     */
    private val prefsLazy: Lazy<SharedPreferences> = lazy { PaySdk.prefsContext.getSharedPreferences("pay_sdk", Context.MODE_PRIVATE) }
    fun prefs(): SharedPreferences = prefsLazy.value

    /** 是否首次打开 */
    var isFirstOpen by bool("k_isfstop", default = true)
    /** 是否已经注册 */
    var hasRegister by bool("k_hasregis")
    /** 是否为 VIP */
    var isVip by bool("k_isvpi")
    /** 推送 token */
    var pushDeviceToken by str("k_pualdtk")
    /** 通知开关 */
    var notificationSwitch by bool("k_notienble", default = true)
    /** 设备 token */
    var deviceToken by str("k_pdtk")

    /**
     * apply() makes a write visible to later reads at once, while the disk write happens
     * asynchronously.
     */
    private fun bool(key: String, default: Boolean = false) =
        PrefProperty(key, { k -> prefs().getBoolean(k, default) }, { k, v -> prefs().edit().putBoolean(k, v).apply() })

    /**
     * An absent key reads as "", so an unset value and an empty one look the same.
     */
    private fun str(key: String) =
        PrefProperty(key, { k -> prefs().getString(k, "") }, { k, v -> prefs().edit().putString(k, v).apply() })

    /** 未指定键时使用属性名作为键 */
    class PrefProperty<V>(
        private val key: String?,
        private val decoder: (String) -> V,
        private val encoder: (String, V) -> Unit,
    ) : ReadWriteProperty<Any, V> {
        // Every property here passes an explicit key, so the property-name fallback is not used in
        // this object.
        override fun getValue(thisRef: Any, property: KProperty<*>): V = decoder(key ?: property.name)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: V) = encoder(key ?: property.name, value)
    }
}
