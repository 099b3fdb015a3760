/*
 * Sealed base for nodes addressed by a NamePath; each subclass must supply label and a copy at a
 * new path.
 */
package tree

sealed class TreeNode(open val path: NamePath) {

    abstract val label: String

    /**
     * Swaps this node's prefix for newParentPath: this [a], child [a,b,c], new [x] → [x,b,c].
     */
    fun reparent(child: TreeNode, newParentPath: NamePath): NamePath =
        NamePath(
            segments = newParentPath.segments +
                    child.path.segments.drop(path.segments.size)
        )

    abstract fun withPath(path: NamePath): TreeNode
}
