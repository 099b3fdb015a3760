package tree

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

@OptIn(ExperimentalSerializationApi::class)
public class NullDecoder(
  private val nullValue: TreeNode,
  yaml: YamlReader,
  context: J5.a,
  configuration: YamlConfiguration,
) : NodeDecoder(nullValue, yaml, context, configuration) {
  /**
   * A null node has no value or structure, so reading either throws with the node's path.
   */
  public override fun decodeValue(): Any {
    throw ApiResponse(nullValue.getPath())
  }

  public override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
    throw ApiResponse(nullValue.getPath())
  }

  /**
   * Reports no elements, so a composite read over it ends at once.
   */
  public override fun decodeElementIndex(descriptor: SerialDescriptor): Int = CompositeDecoder.DECODE_DONE
}
