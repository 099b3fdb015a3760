package status

/** Says whether a feature is switched on and can be used. */
interface StatusCheck {
    fun isEnabled(): Boolean

    fun isAvailable(): Boolean
}
