/*
 * Marks a failed spot in the tree; toString shows only its location.
 */
package tree

internal data class ErrorNode(
    override val location: Location
) : LocatedNode(location) {
    override fun toString(): String = "Error(location=$location)"
}
