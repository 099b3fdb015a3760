package app.deviceid

import app.keyboard.dialog.AccentDialog

/** The accent dialog open over the keyboard, if any (set and cleared by AccentDialog). */
object DialogHolder {
    @JvmStatic
    var dialog: AccentDialog? = null

    val accentDialog: AccentDialog? get() = dialog
}
