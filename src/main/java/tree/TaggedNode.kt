package tree

/**
 * A node carrying an explicit YAML tag (e.g. `!circle`) over its inner node.
 */
data class TaggedNode(val tag: String, val innerNode: TreeNode) : TreeNode(innerNode.path) {
    override val label: String get() = "tagged value"

    override fun withPath(path: NamePath): TreeNode = TaggedNode(tag, innerNode.withPath(path))
}
