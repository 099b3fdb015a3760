package keyboardui

import android.graphics.drawable.Drawable
import app.core2.AppContextHolder
import com.lanvovio.ime.R

/** Icons of the candidate detail view's sort toggle, loaded on first use. */
object KeyboardDrawables {
    /** Single characters first. */
    val wordFirst: () -> Drawable = { AppContextHolder.getAppContext().getDrawable(R.drawable.keyboard_word_first)!! }

    /** Words in the engine's order. */
    val wordsFirst: () -> Drawable = { AppContextHolder.getAppContext().getDrawable(R.drawable.keyboard_words_first)!! }
}
