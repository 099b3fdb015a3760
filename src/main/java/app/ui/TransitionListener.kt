package app.ui

/** Told when [item] moves to the state [kind]. */
interface TransitionListener {
    fun onTransition(item: TransitionItem, kind: Int)
}
