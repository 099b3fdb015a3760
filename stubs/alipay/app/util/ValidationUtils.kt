// Stand-in for the Alipay SDK's bundled string check, R8-repackaged as app.util.ValidationUtils
// (not served): an id is invalid when it is empty or blank.
package app.util

object ValidationUtils {
    @JvmStatic
    fun isInvalid(value: String?): Boolean = value == null || value.isBlank()
}
