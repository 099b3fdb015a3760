package common

import android.content.Context
import app.core2.AppContextHolder

/** App-wide environment for keyboard panels: the application context and change observers. */
object AppEnv {
    /** Notified when the user's state (login, membership) changes. */
    val observers = mutableListOf<() -> Unit>()

    fun appContext(): Context = AppContextHolder.getAppContext()

    fun notifyObservers() {
        observers.toList().forEach { it.invoke() }
    }
}
