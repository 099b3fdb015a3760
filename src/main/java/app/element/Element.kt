package app.element

/** A parsed element of a document; [content] is its text. */
abstract class Element {
    abstract fun content(): String
}
