/*
 * Holds one shared Moshi, built on first getStore through synchronized lazy initialization.
 */
package app.shared

import com.squareup.moshi.Moshi

object SharedStoreHolder {

    val storeLazy: Lazy<Moshi> = lazy(SharedStoreInitializer)

    fun getStore(): Moshi {
        return storeLazy.value
    }
}
