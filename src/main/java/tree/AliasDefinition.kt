/*
 * Records an alias name together with the location where it is defined.
 */
package tree

internal data class AliasDefinition(
    val name: String,
    override val location: Location
) : LocatedNode(location)
