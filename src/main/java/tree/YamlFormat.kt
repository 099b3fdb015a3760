package tree

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * The YAML format: the serializers module and the configuration its decoders share.
 */
class YamlFormat(
    val serializersModule: SerializersModule = EmptySerializersModule(),
    val configuration: YamlConfiguration = YamlConfiguration(),
)
