package tree

/**
 * One step of a [NamePath] (a list index, a map key, an alias ...), with where it was read.
 */
abstract class LocatedNode(open val location: Location)
