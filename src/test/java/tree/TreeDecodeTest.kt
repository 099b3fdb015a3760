/*
 * Decodes hand-built node trees through MixedCodec.createNodeDecoder into serializable test
 * classes and checks which exception each malformed tree raises. scalar, MapNode, ListNode and
 * NullNode are the building blocks, and every node carries the same root path. config is a mutable
 * field that decode reads on each call, so a test can switch the polymorphism style between two
 * decodes.
 */
package tree

import app.codec.MixedCodec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.EmptySerializersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TreeDecodeTest {
    /**
     * count and tags have defaults, so a map that omits them still decodes.
     */
    @Serializable
    data class Item(val name: String, val count: Int = 1, val tags: List<String> = emptyList())

    @Serializable
    sealed class Shape {
        @Serializable
        @SerialName("circle")
        data class Circle(val r: Int) : Shape()
    }

    private object Root : LocatedNode(Location(1, 1))

    private val root = NamePath(Root)
    private var config = YamlConfiguration()

    private fun scalar(text: String) = AutoRenewalNoticeBinding(text, root)

    /**
     * A new decoder is made for each call, with an empty serializers module and whatever config
     * holds at that moment.
     */
    private fun <T> decode(node: TreeNode, serializer: KSerializer<T>): T =
        serializer.deserialize(
            MixedCodec.createNodeDecoder(node, YamlFormat(), EmptySerializersModule(), config, serializer.descriptor)
        )

    @Test
    fun mapDecodesIntoClassWithDefaultsAndList() {
        val node = MapNode(
            mapOf(
                scalar("name") to scalar("pen"),
                scalar("tags") to ListNode(listOf(scalar("red"), scalar("blue")), root),
            ),
            root
        )
        /**
         * count is absent from the map, so it takes its default of 1.
         */
        assertEquals(Item("pen", 1, listOf("red", "blue")), decode(node, Item.serializer()))
    }

    @Test
    fun unknownPropertyIsRejectedInStrictMode() {
        // colour is not a property of Item.
        val node = MapNode(mapOf(scalar("name") to scalar("pen"), scalar("colour") to scalar("red")), root)
        assertThrows(UnknownPropertyException::class.java) { decode(node, Item.serializer()) }
    }

    @Test
    fun badNumberAndWrongShapeAreReported() {
        // "many" cannot be read as the Int count.
        val badCount = MapNode(mapOf(scalar("name") to scalar("pen"), scalar("count") to scalar("many")), root)
        assertThrows(TreeException::class.java) { decode(badCount, Item.serializer()) }
        // An empty list where Item's map is expected.
        assertThrows(IncorrectTypeException::class.java) { decode(ListNode(emptyList(), root), Item.serializer()) }
    }

    @Test
    fun nullForNonNullValueThrows() {
        // name is a non-null String, so a null node is rejected.
        val node = MapNode(mapOf(scalar("name") to NullNode(root)), root)
        assertThrows(UnexpectedNullValueException::class.java) { decode(node, Item.serializer()) }
    }

    @Test
    fun polymorphicTypeComesFromPropertyOrMissingTag() {
        val node = MapNode(mapOf(scalar("type") to scalar("circle"), scalar("r") to scalar("2")), root)
        // With the default configuration, a "type" key in the map does not count as a type tag.
        assertThrows(MissingTypeTagException::class.java) { decode(node, Shape.serializer()) }
        config = YamlConfiguration(polymorphismStyle = PolymorphismStyle.Property)
        // With the Property style, "type" selects the subclass by its SerialName "circle", and "2"
        // becomes r = 2.
        assertEquals(Shape.Circle(2), decode(node, Shape.serializer()))
    }
}
