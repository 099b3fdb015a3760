/*
 * A leaf of the YAML tree that holds its raw text and its path. Equality compares both, so the
 * same text at two paths gives two unequal nodes.
 */
package tree

/**
 * A scalar node: its text as written in the YAML document.
 */
class AutoRenewalNoticeBinding(val content: String, override val path: NamePath) : TreeNode(path) {
    override val label: String get() = "scalar"

    /**
     * Copies the text under a new path. The containing list or map calls this when it is moved
     * under a new path.
     */
    override fun withPath(path: NamePath): TreeNode = AutoRenewalNoticeBinding(content, path)

    override fun equals(other: Any?): Boolean =
        other is AutoRenewalNoticeBinding && content == other.content && path == other.path

    /**
     * Combines the same two fields that equals compares, so hashing and equality agree.
     */
    override fun hashCode(): Int = content.hashCode() * 31 + path.hashCode()

    override fun toString(): String = "scalar @ $path : $content"
}
