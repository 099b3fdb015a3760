package app.state

/** Whether the app is running; cleared just before it exits the process. */
object AppState {
    @JvmStatic
    var isActive: Boolean = true
}
