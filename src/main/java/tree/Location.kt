package tree

/**
 * A place in the YAML text: line and column, both counted from 1.
 */
data class Location(val line: Int, val column: Int)
