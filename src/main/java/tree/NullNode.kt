/*
 * Represents a null value at a path, labelled "null"; two null nodes are equal exactly when their
 * paths are equal, and withPath builds a new node.
 */
package tree

public class NullNode(override val path: NamePath) : TreeNode(path) {
  public override val label: String get() = "null"

  override fun withPath(newPath: NamePath): TreeNode = NullNode(newPath)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NullNode) return false
    if (path != other.path) return false

    return true
  }

  override fun hashCode(): Int = path.segments.hashCode()

  override fun toString(): String = "null @ $path"
}
