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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.Keyboard
import testing.PHONE
import testing.agreeOnline
import testing.screenshot

/** B10: text copied while the keyboard is open is offered; tapping it commits it. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClipboardSuggestionTest {
    @Test
    fun copiedTextIsOfferedAndCommitted() {
        BackendStandIn().start()
        agreeOnline()
        val kb = Keyboard()

        val clipboard = kb.host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is set while the keyboard is already open; settle() then lets the keyboard
        // react to the clipboard change.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "see you at 8"))
        kb.settle()

        val suggestion = kb.view.binding.tvFragmentTitle
        assertEquals("see you at 8", suggestion.text.toString())
        // isShown needs a laid-out hierarchy, so layout is forced before the toolbar check.
        kb.layOut()
        // All three tool views must be hidden while the clipboard offer is shown.
        assertEquals(listOf(false, false, false), with(kb.view.binding) { listOf(toolLogo, toolInspirationalChat, tool2Mic) }.map { it.isShown })
        screenshot(suggestion, "clipboard")
        kb.tap(suggestion)
        // kb.text is what the harness received as committed text.
        assertEquals("see you at 8", kb.text)
        // INVISIBLE, not GONE, so the group keeps its space after use.
        assertEquals(View.INVISIBLE, kb.view.binding.clipBoardGroup.visibility)
    }
}
