/*
 * Switches the active input method from a mode number: 4 maps to PINYIN_9, 2 and 16 to PINYIN_26,
 * 8 to STROKE, and other modes do nothing. An unchanged method returns early; otherwise
 * PinyinComposition.mode is updated before Rime selects the method's schema.
 */
package app.input

import android.util.Log
import app.input2.InputMethod
import app.input2.PinyinComposition
import com.osfans.trime.core.Rime

class InputMethodSwitcher(
    val mode: Int,
) : Runnable {
    override fun run() {
        val res =
            when (mode) {
                4 -> InputMethod.PINYIN_9
                16 -> InputMethod.PINYIN_26
                8 -> InputMethod.STROKE
                2 -> InputMethod.PINYIN_26
                else -> return
            }
        if (res == PinyinComposition.mode) return
        val msg = res.toString()
        val id = res.schemaId
        Log.d("InputMethodManager", "switchInputMethod: $msg --- $id")
        PinyinComposition.mode = res
        Rime.selectRimeSchema(id)
    }
}
