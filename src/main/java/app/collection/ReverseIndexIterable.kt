package app.collection

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Iterable только для чтения по [SerialDescriptor]; [mode] передаётся
 * в [ReverseIndexIterator].
 */
class ReverseIndexIterable(
    private val source: SerialDescriptor,
    private val mode: Int,
) : Iterable<Any?> {
    /**
     * Each call returns a fresh iterator, so the source can be walked again. Any mode other than 0
     * maps to 1.
     */
    override fun iterator(): Iterator<Any?> = when (mode) {
        0 -> ReverseIndexIterator(source, 0)
        else -> ReverseIndexIterator(source, 1)
    }
}
