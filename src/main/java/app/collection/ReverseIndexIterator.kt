package app.collection

/**
 * Итератор только для чтения по элементам [EventLogger] в порядке индексов
 * от 0 до size() - 1:
 * - mode 0: элементы через [EventLogger.itemAt];
 * - иначе: через [EventLogger.itemAtAlt].
 */
class ReverseIndexIterator(
    private val source: EventLogger,
    private val mode: Int,
) : Iterator<Any?> {
    /** Сколько элементов ещё осталось выдать. */
    private var index: Int = source.size()

    /**
     * Both modes share this check, because index counts the items still left to return.
     */
    override fun hasNext(): Boolean = when (mode) {
        0 -> this.index > 0
        else -> this.index > 0
    }

    override fun next(): Any? = when (mode) {
        // size() - index counts upward. For size 3, the indices are 0, 1, 2. size() is re-read on
        // each call, so it must stay fixed while iterating.
        0 -> source.itemAt(source.size() - index--)
        else -> source.itemAtAlt(source.size() - index--)
    }
}
