package app.keyboard.ui2

import android.os.Vibrator

/** The vibrator the keys buzz on a press; each KeyView sets it from its context. */
class VibratorHolder {
    @JvmField
    var vibrator: Vibrator? = null
}
