package app.shared

import com.squareup.moshi.Moshi as JsonMapper
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as JsonAdapterFactory

/**
 * Supplies the mapper that SharedStoreHolder creates lazily on first access.
 */
internal object SharedStoreInitializer : () -> JsonMapper {

    override fun invoke(): JsonMapper {
        val builder = JsonMapper.Builder()
        builder.add(JsonAdapterFactory())
        return builder.build()
    }
}
