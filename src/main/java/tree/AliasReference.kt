/*
 * Records a use of an alias, by name, plus its source location.
 */
package tree

internal data class AliasReference(
    val name: String,
    override val location: Location
) : LocatedNode(location)
