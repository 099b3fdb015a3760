package app.element

/** An element of another type than expected; [input] is the element's text. */
class ElementTypeException(message: String, val input: String) : IllegalArgumentException("$message\nJSON input: $input")
