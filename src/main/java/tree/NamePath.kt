package tree

/**
 * The path from the document root to a node, one [LocatedNode] a step.
 */
data class NamePath(val segments: List<LocatedNode>) {
    constructor(vararg segments: LocatedNode) : this(segments.toList())

    /** Where the last step was read. */
    val endLocation: Location
        get() = segments.last().location
}
