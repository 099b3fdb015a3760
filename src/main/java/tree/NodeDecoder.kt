/*
 * Reads kotlinx-serialization values out of an already parsed YAML tree. NodeDecoder is the base
 * for a single node, and ScalarDecoder parses a scalar's text. The MappingDecoder subclasses keep
 * a currentDecoder for the element being read and forward every primitive read to it. ListDecoder
 * creates that child decoder for each item in decodeElementIndex, while PolymorphicDecoder first
 * answers the type name and only creates the child for the content node when the value is asked
 * for. Any failure is raised as a TreeException that carries a node's path.
 */
package tree

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.SerializersModule

/**
 * Decodes one node of the YAML tree with kotlinx-serialization.
 */
abstract class NodeDecoder(
    open val node: TreeNode,
    val yaml: YamlFormat,
    val context: SerializersModule,
    val configuration: YamlConfiguration,
) : AbstractDecoder() {
    /**
     * Serializers are looked up in the module passed in as context.
     */
    override val serializersModule: SerializersModule get() = context

    /**
     * Only a NullNode counts as null; any other node is decoded as a value.
     */
    override fun decodeNotNullMark(): Boolean = node !is NullNode
}

/**
 * A list, map or polymorphic value: each element is read through the decoder of its node.
 */
abstract class MappingDecoder(
    node: TreeNode,
    yaml: YamlFormat,
    context: SerializersModule,
    configuration: YamlConfiguration,
) : NodeDecoder(node, yaml, context, configuration) {
    lateinit var currentKey: AutoRenewalNoticeBinding
    /**
     * Stays null until the first element is chosen; from then on, reads go to it instead of to
     * this node.
     */
    var currentDecoder: NodeDecoder? = null
    var elementDecoded = false

    /**
     * Fails at once if a value is read before a child decoder has been set.
     */
    fun <T> withCurrentDecoder(action: (NodeDecoder) -> T): T =
        action(currentDecoder ?: throw IllegalStateException("No element has been read yet"))

    /**
     * Before any element is chosen, the answer is about this node itself; afterwards it is about
     * the current element.
     */
    override fun decodeNotNullMark(): Boolean =
        if (currentDecoder == null) super.decodeNotNullMark() else withCurrentDecoder { it.decodeNotNullMark() }

    /**
     * Each primitive read is passed to the current element's decoder, so the element's node type
     * decides how its text is parsed.
     */
    override fun decodeString(): String = withCurrentDecoder { it.decodeString() }
    override fun decodeInt(): Int = withCurrentDecoder { it.decodeInt() }
    override fun decodeLong(): Long = withCurrentDecoder { it.decodeLong() }
    override fun decodeShort(): Short = withCurrentDecoder { it.decodeShort() }
    override fun decodeByte(): Byte = withCurrentDecoder { it.decodeByte() }
    override fun decodeDouble(): Double = withCurrentDecoder { it.decodeDouble() }
    override fun decodeFloat(): Float = withCurrentDecoder { it.decodeFloat() }
    override fun decodeBoolean(): Boolean = withCurrentDecoder { it.decodeBoolean() }
    override fun decodeChar(): Char = withCurrentDecoder { it.decodeChar() }
    override fun decodeNull(): Nothing? = withCurrentDecoder { it.decodeNull() }
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = withCurrentDecoder { it.decodeEnum(enumDescriptor) }
    /**
     * Before any element is chosen, inline values are read from this decoder itself.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder =
        if (currentDecoder == null) this else withCurrentDecoder { it.decodeInline(descriptor) }
}

/**
 * A scalar: its text parsed as the value asked for.
 */
class ScalarDecoder(
    private val scalar: AutoRenewalNoticeBinding,
    yaml: YamlFormat,
    context: SerializersModule,
    configuration: YamlConfiguration,
) : NodeDecoder(scalar, yaml, context, configuration) {
    /**
     * Strings are returned verbatim, without parsing.
     */
    override fun decodeString(): String = scalar.content
    /**
     * Uses Kotlin's strict conversions: "12" gives 12, while "12.0" or " 12" throw
     * NumberFormatException, which parse turns into a TreeException.
     */
    override fun decodeInt(): Int = parse { it.toInt() }
    override fun decodeLong(): Long = parse { it.toLong() }
    override fun decodeShort(): Short = parse { it.toShort() }
    override fun decodeByte(): Byte = parse { it.toByte() }
    override fun decodeDouble(): Double = parse { it.toDouble() }
    override fun decodeFloat(): Float = parse { it.toFloat() }
    /**
     * Accepts only an exact "true" or "false"; text such as "True" or "yes" fails.
     */
    override fun decodeBoolean(): Boolean = parse { it.toBooleanStrict() }
    /**
     * Throws unless the text is exactly one character long.
     */
    override fun decodeChar(): Char = parse { it.single() }

    /**
     * Matches the text exactly against the enum's serial names, and an unknown name raises a
     * TreeException at the scalar's path.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        val index = enumDescriptor.getElementIndex(scalar.content)
        if (index == CompositeDecoder.UNKNOWN_NAME) {
            throw TreeException("Value ${scalar.content} is not a valid option", scalar.path)
        }
        return index
    }

    /**
     * A scalar has no elements, so every request for an element index answers 0.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = 0

    /**
     * Wraps any runtime failure of the conversion in a TreeException that names the scalar's path
     * and keeps the original exception as its cause.
     */
    private fun <T> parse(convert: (String) -> T): T =
        try {
            convert(scalar.content)
        } catch (e: RuntimeException) {
            throw TreeException("Value '${scalar.content}' is not valid here", scalar.path, e)
        }
}

/**
 * A list: its items one after another.
 */
class ListDecoder(
    private val list: ListNode,
    yaml: YamlFormat,
    context: SerializersModule,
    configuration: YamlConfiguration,
) : MappingDecoder(list, yaml, context, configuration) {
    /**
     * Index of the next item to hand out; it only ever moves forward.
     */
    private var index = 0

    /**
     * The size comes straight from the node, e.g. 3 for a list of three items.
     */
    override fun decodeCollectionSize(descriptor: SerialDescriptor): Int = list.items.size

    /**
     * Each call builds a decoder for the next item from the list's element descriptor and returns
     * that item's index. Once the index equals the item count, it answers DECODE_DONE; for two
     * items the calls return 0, 1, then DECODE_DONE.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        if (index == list.items.size) return CompositeDecoder.DECODE_DONE
        currentDecoder = app.codec.MixedCodec.createNodeDecoder(
            list.items[index], yaml, context, configuration, descriptor.getElementDescriptor(0)
        )
        return index++
    }

    /**
     * The first call, for the list itself, returns this decoder; later calls, for a nested
     * element, go to the current item's decoder.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder =
        if (currentDecoder != null) withCurrentDecoder { it.beginStructure(descriptor) } else this
}

/**
 * A polymorphic value: element 0 is the type name, element 1 the value read from [contentNode].
 */
class PolymorphicDecoder(
    private val typeName: String,
    private val typeNamePath: NamePath,
    private val contentNode: TreeNode,
    yaml: YamlFormat,
    context: SerializersModule,
    configuration: YamlConfiguration,
) : MappingDecoder(contentNode, yaml, context, configuration) {
    /**
     * Counts 0 for the type name and 1 for the value; 2 means both have been handed out.
     */
    private var index = 0

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int =
        if (index < 2) index++ else CompositeDecoder.DECODE_DONE

    /**
     * Until the content decoder exists, a string read returns the type name, which is element 0.
     */
    override fun decodeString(): String =
        if (currentDecoder == null) typeName else super.decodeString()

    override fun <T> decodeSerializableValue(deserializer: kotlinx.serialization.DeserializationStrategy<T>): T {
        // The index reaches 2 only after element 1 has been handed out, so this path runs once,
        // for the value itself.
        if (index != 2 || currentDecoder != null) return super.decodeSerializableValue(deserializer)
        // Builds the content node's decoder from the descriptor of the subtype the serializer
        // chose.
        val decoder = app.codec.MixedCodec.createNodeDecoder(contentNode, yaml, context, configuration, deserializer.descriptor)
        currentDecoder = decoder
        return try {
            deserializer.deserialize(decoder)
        } catch (e: TreeException) {
            // Tree errors already carry their own path and are rethrown unchanged.
            throw e
        } catch (e: kotlinx.serialization.SerializationException) {
            // Any other serialization error is reported at the path of the type name, with its own
            // message or, when it has none, an unknown-type message.
            throw TreeException(e.message ?: "Unknown type '$typeName'", typeNamePath, e)
        }
    }

    /**
     * As in ListDecoder: this decoder handles the polymorphic wrapper, and the content decoder
     * handles the value's own structure.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder =
        if (currentDecoder != null) withCurrentDecoder { it.beginStructure(descriptor) } else this
}
