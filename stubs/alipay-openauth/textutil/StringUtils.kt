// Stand-in for the Alipay SDK's string helper (not served): random request-code suffixes.
package textutil

object StringUtils {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"

    @JvmStatic
    fun randomString(length: Int): String = (1..length).map { CHARS.random() }.joinToString("")
}
