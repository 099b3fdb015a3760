package tree

/**
 * How polymorphic values name their type.
 */
enum class PolymorphismStyle { Tag, Property }

/**
 * Reading options: [strict] rejects unknown properties; [polymorphismStyle] and
 * [typePropertyName] say where a polymorphic value's type name is read from.
 */
data class YamlConfiguration(
    val strict: Boolean = true,
    val polymorphismStyle: PolymorphismStyle = PolymorphismStyle.Tag,
    val typePropertyName: String = "type",
)
