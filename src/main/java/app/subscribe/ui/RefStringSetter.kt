package app.subscribe.ui

import kotlin.jvm.internal.Ref

// Stores the received string in the shared ref cell; every kind does the same.
internal class RefStringSetter(private val kind: Int, private val target: Ref.ObjectRef<String>) : (String) -> Unit {
    /**
     * Kind does not change the result: every branch writes s into target.element, replacing the
     * earlier value.
     */
    override fun invoke(s: String) {
        when (kind) {
            0 -> target.element = s
            1 -> target.element = s
            2 -> target.element = s
            3 -> target.element = s
            else -> target.element = s
        }
    }
}
