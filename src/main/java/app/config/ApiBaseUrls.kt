package app.config

/**
 * The base URL of the app's API, from one setting: [baseUrlOverride] when set, else the system
 * property `app.api.baseUrl` (runs and tests point it at the local backend stand-in).
 */
object ApiBaseUrls {
    const val PROPERTY = "app.api.baseUrl"
    private const val DEFAULT_BASE_URL = "https://api.example"

    @JvmStatic
    @Volatile
    var baseUrlOverride: String? = null

    private fun configured(): String? =
        (baseUrlOverride ?: System.getProperty(PROPERTY))?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun baseUrl(): String = configured() ?: DEFAULT_BASE_URL

    @JvmStatic
    fun getBaseUrl(): String = baseUrl()

    /** The configured base URL when one is set, else [default] (for the app's other hosts). */
    @JvmStatic
    fun baseUrlOr(default: String): String = configured() ?: default
}
