/*
 * Decodes a null node by refusing it: reading a value or starting a structure throws
 * UnexpectedNullValueException with the node's path.
 */
package tree

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.modules.SerializersModule

@OptIn(ExperimentalSerializationApi::class)
public class NullDecoder(
  private val nullValue: TreeNode,
  yaml: YamlFormat,
  context: SerializersModule,
  configuration: YamlConfiguration,
) : NodeDecoder(nullValue, yaml, context, configuration) {
  public override fun decodeValue(): Any {
    throw UnexpectedNullValueException(nullValue.path)
  }

  public override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
    throw UnexpectedNullValueException(nullValue.path)
  }

  /**
   * Element iteration ends at once, so asking for fields yields none instead of throwing.
   */
  public override fun decodeElementIndex(descriptor: SerialDescriptor): Int = CompositeDecoder.DECODE_DONE
}
