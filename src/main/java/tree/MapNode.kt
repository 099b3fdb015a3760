package tree

/**
 * A mapping node: each scalar key with its value node, in the document's order.
 */
data class MapNode(val entries: Map<AutoRenewalNoticeBinding, TreeNode>, override val path: NamePath) : TreeNode(path) {
    override val label: String get() = "map"

    override fun withPath(path: NamePath): TreeNode =
        MapNode(
            entries.entries.associate { (key, value) ->
                (key.withPath(reparent(key, path)) as AutoRenewalNoticeBinding) to value.withPath(reparent(value, path))
            },
            path
        )
}
