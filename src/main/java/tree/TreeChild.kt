package tree

/**
 * A child of [parent] reached through the key [name].
 */
class TreeChild(val parent: TreeNode, val name: String)
