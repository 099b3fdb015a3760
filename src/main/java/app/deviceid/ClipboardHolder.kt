package app.deviceid

import android.content.ClipboardManager

/** The clipboard service, fetched once by its first user, and the clipboard texts last seen. */
object ClipboardHolder {
    @JvmStatic
    var clipboardManager: ClipboardManager? = null

    /** The clipboard text last seen, offered as a suggestion on the keyboard. */
    @JvmStatic
    var clipText: String? = null

    /** The same text, under the name the keyboard view uses. */
    var lastText: String?
        get() = clipText
        set(value) {
            clipText = value
        }
}
