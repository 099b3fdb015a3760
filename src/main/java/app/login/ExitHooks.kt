package app.login

/** What to run before the app exits the process (ExitOrLoginListener's exit action). */
object ExitHooks {
    fun interface ExitCallback {
        fun onExit()
    }

    @JvmStatic
    var exitCallback: ExitCallback? = null
}
