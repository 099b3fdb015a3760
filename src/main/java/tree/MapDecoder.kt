/*
 * Decodes a map node into a structure by walking its entries in order and matching each key's
 * content against the descriptor's element names. Each decodeElementIndex call skips unknown keys,
 * or throws on them in strict mode. For the matched value it builds a child decoder through
 * MixedCodec, stores it in currentDecoder and returns the element index. beginStructure then hands
 * nested structures to that decoder.
 */
package tree

import app.codec.MixedCodec
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.modules.SerializersModule

internal class MapDecoder(map: MapNode, yaml: YamlFormat, context: SerializersModule, configuration: YamlConfiguration) : MappingDecoder(map, yaml, context, configuration) {
    private var index = 0
    /**
     * Built on the first decodeElementIndex call from the descriptor; for example, element names
     * host and port give {host=0, port=1}.
     */
    private lateinit var pairedPropertyNames: Map<String, Int>
    private val entries: List<Map.Entry<AutoRenewalNoticeBinding, TreeNode>> = map.entries.entries.toList()

    @Suppress("ComplexMethod")
    public override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
            if (!::pairedPropertyNames.isInitialized) {
                pairedPropertyNames = (0 until descriptor.elementsCount).associateBy { descriptor.getElementName(it) }
            }

            var loopIndex = -3
            while (true) {
                // Example, non-strict, with entries host, extra, port: the first call returns 0,
                // the second skips extra and returns 1, and the third returns DECODE_DONE.
                if (index == entries.size) return CompositeDecoder.DECODE_DONE

            currentKey = entries[index].key
            loopIndex = pairedPropertyNames[currentKey.content] ?: CompositeDecoder.UNKNOWN_NAME

                if (loopIndex == CompositeDecoder.UNKNOWN_NAME) {
                    if (configuration.strict) {
                        throw UnknownPropertyException(
                            "Unknown property '${currentKey.content}'. Known properties are: ${pairedPropertyNames.keys.sorted().joinToString(", ")}",
                            currentKey.path,
                            null
                        )
                    } else {
                        index += 1
                    }
                } else {
                    break
                }
            }

            try {
                currentDecoder = MixedCodec.createNodeDecoder(
                    entries[index].value,
                    yaml,
                    context,
                    configuration,
                    descriptor.getElementDescriptor(loopIndex),
                )
            } catch (e: TreeException) { // rethrow it with the property name
                // The property name is added, while the original path and cause are kept.
                throw InvalidPropertyValueException(
                    currentKey.content,
                    e.message,
                    e.path,
                    e
                )
            }

            elementDecoded = true
            // Advancing after a match makes the next call start at the following entry.
            index += 1
            return loopIndex
        }

   public override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder =
       when {
           currentDecoder != null -> withCurrentDecoder { it.beginStructure(descriptor) }
           else -> this
       }
}
