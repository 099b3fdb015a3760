package app.shared

import app.json.JsonAdapterFactory
import app.json.JsonMapper
import app.mapper.MapperBuilder

/**
 * Supplies the mapper that SharedStoreHolder creates lazily on first access.
 */
internal object SharedStoreInitializer : () -> JsonMapper {

    override fun invoke(): JsonMapper {
        val builder = MapperBuilder(1)
        builder.factories.add(JsonAdapterFactory(6))
        return JsonMapper(builder)
    }
}
