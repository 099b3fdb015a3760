/*
 * Robolectric tests type on a testing Keyboard and check what reaches the editor for several
 * layouts chosen with pick. Keys are pressed by code through tapKey. Candidates are tapped through
 * tapFirst, which lays the keyboard out first so the bar's children have positions. grid searches
 * a view tree for the GridCandidatesView of the expanded candidate panel.
 */
package com.lanvovio.input.ime.core.service

import android.view.ViewGroup
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.speech3.VoiceInputController
import com.lanvovio.ime.ui.widget.keyboard.GridCandidatesView
import app.ui.binding.CandidatesPanelBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.Keyboard
import testing.PHONE
import testing.assertShown
import testing.screenshot

/** B1: keys typed on the keyboard the service shows reach the editor whose connection it was handed. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardTypingTest {
    /**
     * Each candidate in a bar is a ViewGroup around the tappable view, so the tap goes to that
     * group's first child. child picks the candidate by index.
     */
    private fun Keyboard.tapFirst(bar: ViewGroup, child: Int = 0) {
        layOut()
        tap((bar.getChildAt(child) as ViewGroup).getChildAt(0))
    }

    /**
     * Depth-first in child order: returns the first GridCandidatesView found, or null when the
     * tree holds none.
     */
    private fun grid(v: View): GridCandidatesView? = when (v) {
        is GridCandidatesView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { grid(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun englishLettersDeleteAndEnterActOnTheEditor() {
        var action = -1
        // The editor is set to a send action, and its listener records the action id. action
        // starts at -1, so an action that never arrives fails the last assertion.
        val kb = Keyboard { imeOptions = EditorInfo.IME_ACTION_SEND; setOnEditorActionListener { _, id, _ -> action = id; true } }
        kb.pick(1)
        kb.tapKey(0x2000)
        kb.tapKey(0x2001)
        assertEquals("ab", kb.text)
        kb.tapKey(0x4000)
        assertEquals("a", kb.text)
        kb.tapKey(0x4002)
        assertEquals(EditorInfo.IME_ACTION_SEND, action)
    }

    @Test
    fun pinyinShowsCandidatesCommitsThePickedOneAndOpensTheFullGrid() {
        val kb = Keyboard()
        kb.pick(2)
        kb.tapKey(0x200d)
        kb.tapKey(0x2008)
        // Apostrophes the status text may place in the composing text are stripped before
        // comparing it with ni.
        assertEquals("ni", kb.view.binding.statusText.text.toString().replace("'", ""))
        val bar = kb.view.binding.variantBinding.titleView
        assertTrue(bar.currentCandidates.isNotEmpty())
        kb.layOut()
        kb.tap(kb.view.binding.variantBinding.clearOrShowMore)
        kb.layOut()
        // The grid is searched inside candidatesDetailView only after the more button is tapped
        // and laid out. !! fails when no grid is there.
        val grid = grid(kb.view.binding.candidatesDetailView)!!
        assertShown(grid)
        screenshot(grid, "candidate-grid")
        // The grid lists the same candidate values as the bar, in the same order.
        assertEquals(bar.currentCandidates.map { it.value }, grid.currentCandidates.map { it.value })
        // Folded by its own key, then opened again.
        kb.tap(kb.view.binding.candidatesDetailView.findViewById(com.valrarex.input.R.id.candidates_detail_input_fold))
        // Folding hides the panel as INVISIBLE, not GONE; the next tap on the more button opens it
        // again.
        assertEquals(View.INVISIBLE, kb.view.binding.candidatesDetailView.visibility)
        kb.tap(kb.view.binding.variantBinding.clearOrShowMore)
        kb.layOut()
        // The first grid value is read before the tap, because the tap commits it.
        val first = grid.currentCandidates[0].value
        kb.tapFirst(grid)
        assertEquals(first, kb.text)
    }

    @Test
    fun symbolInTheNineKeyFirstRowIsCommitted() {
        val kb = Keyboard()
        kb.pick(4)
        val row = (kb.view.binding.keyboardInputView.getCurrentBinding() as CandidatesPanelBinding).candidatesView
        screenshot(row, "nine-key")
        // Child 2 is the third cell of the nine-key first row; tapping it commits the full-width
        // question mark.
        kb.tapFirst(row, 2)
        assertEquals("？", kb.text)
    }

    @Test
    fun chineseEnglishKeySwitchesTheEngineBothWays() {
        val kb = Keyboard()
        kb.pick(2)
        screenshot(kb.view, "pinyin-26")
        // One tap changes both keyboardType and the voice match mode. The second tap restores
        // match mode 2 and the 26键拼音 label.
        kb.tapKey(0x4003)
        assertEquals(1, kb.view.keyboardType)
        assertEquals(1, VoiceInputController.getMatchMode())
        kb.layOut()
        kb.tapKey(0x4003)
        assertEquals(2, VoiceInputController.getMatchMode())
        assertEquals("26键拼音", kb.view.binding.tvToolRight.text.toString())
        kb.layOut()
        kb.tapKey(0x200d)
        kb.tapKey(0x2008)
        // Back on pinyin, the same two keys compose instead of committing, so the editor stays
        // empty while candidates appear.
        assertEquals("", kb.text)
        assertTrue(kb.view.binding.variantBinding.titleView.currentCandidates.isNotEmpty())
    }

    @Test
    fun strokeKeysComposeTheirOwnStrokes() {
        val kb = Keyboard()
        kb.pick(8)
        screenshot(kb.view, "strokes")
        kb.tapKey(0x7001)
        kb.tapKey(0x7002)
        // The two stroke keys compose into the status text rather than committing to the editor.
        assertEquals("一丨", kb.view.binding.statusText.text.toString())
    }
}
