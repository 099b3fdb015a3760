package app.config

/** The report SDK's app config: whether this build reports to the overseas servers. */
object AppUtil {
    private val config = AppConfig()

    @JvmStatic
    fun getAppConfig(): AppConfig = config

    class AppConfig {
        @JvmField
        var isOverseas: Boolean = false
    }
}
