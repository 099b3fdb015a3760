package app.deviceid

/** Whether the click-reading accessibility service is connected (set by InputClickReadingService). */
object AccessibilityFlags {
    @JvmStatic
    var connected: Boolean = false

    val enabled: Boolean get() = connected
    val isEnabled: Boolean get() = connected
    val isServiceEnabled: Boolean get() = connected
    val isTalkBackEnabled: Boolean get() = connected
}
