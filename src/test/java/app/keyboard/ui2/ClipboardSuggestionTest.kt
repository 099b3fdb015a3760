package app.keyboard.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testing.Keyboard
import testing.agreeOnline

/** B10: text copied while the keyboard is open is offered; tapping it commits it. */
@RunWith(AndroidJUnit4::class)
class ClipboardSuggestionTest {
    @Test
    fun copiedTextIsOfferedAndCommitted() {
        BackendStandIn().start()
        agreeOnline()
        val kb = Keyboard()

        val clipboard = kb.host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", "see you at 8"))
        kb.settle()

        val suggestion = kb.view.binding.tvFragmentTitle
        assertEquals(View.VISIBLE, kb.view.binding.clipBoardGroup.visibility)
        assertEquals("see you at 8", suggestion.text.toString())
        suggestion.performClick()
        kb.settle()
        assertEquals("see you at 8", kb.text)
        assertEquals(View.INVISIBLE, kb.view.binding.clipBoardGroup.visibility)
    }
}
