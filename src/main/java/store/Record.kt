package store

/** A finished result whose value can be read. */
interface Record {
    fun value(): Any
}
