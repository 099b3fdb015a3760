package app.deviceid

import android.os.Trace
import androidx.annotation.StringRes
import app.core2.AppContextHolder
import javax.crypto.Cipher

/** App strings by id, and the small text and tracing helpers the compiled code shares. */
object ResourceStrings {
    @JvmStatic
    fun getString(@StringRes id: Int): String = AppContextHolder.getAppContext().getString(id)

    @JvmStatic
    fun get(@StringRes id: Int): String = getString(id)

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Puts each argument in place of the next "%s"; arguments left over are appended in brackets. */
    @JvmStatic
    fun lenientFormat(template: String?, vararg args: Any?): String {
        val text = template.toString()
        val out = StringBuilder(text.length + 16 * args.size)
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = text.indexOf("%s", start)
            if (at == -1) break
            out.append(text, start, at).append(args[i++])
            start = at + 2
        }
        out.append(text, start, text.length)
        if (i < args.size) {
            out.append(" [").append(args[i++])
            while (i < args.size) out.append(", ").append(args[i++])
            out.append(']')
        }
        return out.toString()
    }

    /** The IV for [cipher]: the bytes of [ivText], cut or zero-padded to the cipher's block size. */
    @JvmStatic
    fun createIv(cipher: Cipher, ivText: String): ByteArray = ivText.toByteArray().copyOf(cipher.blockSize)

    @JvmStatic
    fun beginSection(name: String) = Trace.beginSection(name)

    @JvmStatic
    fun endSection() = Trace.endSection()
}
