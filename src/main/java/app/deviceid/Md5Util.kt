package app.deviceid

import java.security.MessageDigest

/** MD5 digests as lowercase hex. */
object Md5Util {
    private const val HEX = "0123456789abcdef"

    /** Two hex digits per byte. */
    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(HEX[(b.toInt() shr 4) and 0xf]).append(HEX[b.toInt() and 0xf])
        }
        return sb.toString()
    }

    /** The MD5 of the text's UTF-8 bytes. */
    @JvmStatic
    fun md5(text: String): String =
        toHex(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)))
}
