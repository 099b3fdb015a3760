package app.deviceid

import java.util.Locale

/**
 * The languages the login headers can name, one row each: English display name, language code,
 * country code (empty for a language alone). From the JDK's locale data: its named locales first,
 * then every other available one.
 */
object LanguageTable {
    val languages: Array<Array<String>> by lazy {
        (listOf(Locale.ENGLISH, Locale.CHINESE, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE,
            Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN, Locale.JAPANESE, Locale.KOREAN, Locale.US, Locale.UK,
            Locale.CANADA, Locale.CANADA_FRENCH, Locale.FRANCE, Locale.GERMANY, Locale.ITALY, Locale.JAPAN,
            Locale.KOREA, Locale.TAIWAN) + Locale.getAvailableLocales())
            .filter { it.language.isNotEmpty() && it.script.isEmpty() && it.variant.isEmpty() }
            .distinct()
            .map { arrayOf(it.getDisplayName(Locale.ENGLISH), it.language, it.country) }
            .toTypedArray()
    }
}
