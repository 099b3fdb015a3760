package app.shared

import com.squareup.moshi.Moshi as JsonMapper

object SharedStoreHolder {

    /**
     * Kotlin's default lazy is synchronized, so all callers share one mapper.
     */
    val storeLazy: Lazy<JsonMapper> = lazy(SharedStoreInitializer)

    fun getStore(): JsonMapper {
        return storeLazy.value
    }
}
