/*
 * Specific TreeException kinds for common decoding failures, each with a fixed or assembled
 * message and the node's path.
 */
package tree

/**
 * The message asks for a type tag on the value.
 */
class MissingTypeTagException(path: NamePath) :
    TreeException("Value is missing a type tag (eg. !<type>)", path)

class IncorrectTypeException(message: String, path: NamePath) : TreeException(message, path)

/**
 * Keeps the property name as a field apart from the message, so callers can read it.
 */
class MissingPropertyException(val propertyName: String, path: NamePath, cause: Throwable? = null) :
    TreeException("Property '$propertyName' is required but it is missing.", path, cause)

/**
 * The message joins the property name and the reason, e.g. "Value for 'age' is invalid: not a
 * number".
 */
class InvalidPropertyValueException(
    val propertyName: String,
    val reason: String,
    path: NamePath,
    cause: Throwable?,
) : TreeException("Value for '$propertyName' is invalid: $reason", path, cause)

class UnknownPropertyException(message: String, path: NamePath, cause: Throwable? = null) :
    TreeException(message, path, cause)

/**
 * The message covers both a null and an empty value read for a non-null field.
 */
class UnexpectedNullValueException(path: NamePath) :
    TreeException("Unexpected null or empty value for non-null field.", path)
