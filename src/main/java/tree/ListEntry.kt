/*
 * Records a list position by its integer index and source location.
 */
package tree

internal data class ListEntry(
    val index: Int,
    override val location: Location
) : LocatedNode(location)
