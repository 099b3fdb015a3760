package lifecycle

/** Told when a value it held has been cleared. */
interface LifecycleNode {
    fun onCleared(value: Any?)
}
