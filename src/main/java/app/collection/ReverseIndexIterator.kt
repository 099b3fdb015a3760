package app.collection

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Итератор только для чтения по элементам [SerialDescriptor] в порядке индексов
 * от 0 до size() - 1:
 * - mode 0: элементы через [SerialDescriptor.getElementDescriptor];
 * - иначе: через [SerialDescriptor.getElementName].
 */
class ReverseIndexIterator(
    private val source: SerialDescriptor,
    private val mode: Int,
) : Iterator<Any?> {
    /** Сколько элементов ещё осталось выдать. */
    private var index: Int = source.elementsCount

    /**
     * Both modes share this check, because index counts the items still left to return.
     */
    override fun hasNext(): Boolean = when (mode) {
        0 -> this.index > 0
        else -> this.index > 0
    }

    override fun next(): Any? = when (mode) {
        // elementsCount - index counts upward. For 3 elements, the indices are 0, 1, 2. It is re-read on
        // each call, so it must stay fixed while iterating.
        0 -> source.getElementDescriptor(source.elementsCount - index--)
        else -> source.getElementName(source.elementsCount - index--)
    }
}
