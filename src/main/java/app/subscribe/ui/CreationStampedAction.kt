package app.subscribe.ui

// Base for actions that are equal only when of the same class and created at the same millisecond.
abstract class CreationStampedAction {
    val createdAt: Long = System.currentTimeMillis()

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CreationStampedAction
        return createdAt == other.createdAt
    }

    /**
     * Folds the 64-bit timestamp into an int, as Long.hashCode does, so equal instances hash
     * equally.
     */
    final override fun hashCode(): Int =
        (createdAt xor (createdAt ushr 32)).toInt()
}
