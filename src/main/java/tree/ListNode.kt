package tree

/**
 * A sequence node and its items in order.
 */
data class ListNode(val items: List<TreeNode>, override val path: NamePath) : TreeNode(path) {
    override val label: String get() = "list"

    override fun withPath(path: NamePath): TreeNode = ListNode(items.map { it.withPath(reparent(it, path)) }, path)
}
