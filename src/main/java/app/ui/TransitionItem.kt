package app.ui

/** An item that a [TransitionListener] is told about when it moves to another state. */
interface TransitionItem
