package tree

import kotlinx.serialization.SerializationException

/**
 * An error while reading the YAML tree, naming the path of the node where it happened.
 */
open class TreeException(
    override val message: String,
    val path: NamePath,
    override val cause: Throwable? = null,
) : SerializationException(message, cause)
