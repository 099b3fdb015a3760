/*
 * Reads a file in 8 KiB chunks through an MD5 MessageDigest and returns the hash as lowercase hex.
 * A missing or unreadable file makes inputStream throw.
 */
package app.core2

import java.io.File
import java.security.MessageDigest

object FileHasher {
    /** The file's MD5 as 32 lowercase hex digits. */
    @JvmStatic
    fun computeMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8 * 1024)
            while (true) {
                val n = input.read(buffer)
                if (n == -1) break
                digest.update(buffer, 0, n)
            }
        }
        // Each of the 16 digest bytes becomes two hex digits, so a byte of -1 is written as ff and
        // a byte of 10 as 0a.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
