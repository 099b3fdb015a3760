/*
 * Robolectric tests write one stroke on a handwriting pad of a testing Keyboard and check what is
 * committed and which candidates are listed. After DigitalInkRecognizer.handCandidates is given 木
 * and 本, a stroke lists exactly those; a test that skips that call gets no candidates. writeStroke
 * replays a down, move and up sequence on a pad, then settles the keyboard several times before
 * the result is read.
 */
package com.lanvovio.ime.ui.widget.keyboard

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer
import databinding.HandwritingBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.Keyboard
import testing.PHONE
import testing.screenshot

/** B2: a stroke on the handwriting pad commits the best candidate, lists all, a pick replaces it. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HandwritingInputTest {
    /**
     * The default pad comes from the current HandwritingBinding, which only holds while the
     * handwriting layout is current. The full-screen test passes its own pad instead.
     */
    private fun writeStroke(kb: Keyboard, pad: View = (kb.view.binding.keyboardInputView.getCurrentBinding() as HandwritingBinding).handwritingPad) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, 80f, 90f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, 80f, 90f, 0))
        // Ten settle rounds give the recognition result time to reach the editor and the candidate
        // bar before the assertions read them.
        repeat(10) { kb.settle() }
    }

    @Test
    fun strokeOnTheFullScreenPadCommitsBestCandidateAndATappedPickReplacesIt() {
        val kb = Keyboard()
        kb.tap(kb.view.binding.tool2FullScreen)
        kb.layOut()
        // The candidates are set before the stroke is written; the first, 木, is the one committed.
        DigitalInkRecognizer.handCandidates("木", "本")
        writeStroke(kb, kb.view.binding.fullScreenHandwritingPad)
        assertEquals("木", kb.text)
        val bar = kb.view.binding.variantBinding.titleView
        assertEquals(listOf("木", "本"), bar.currentCandidates.map { it.value })
        kb.layOut()
        screenshot(kb.view, "full-screen-handwriting")
        // Each bar child wraps a candidate, and its first child is the tappable view. Tapping
        // child 1 replaces the committed 木 with 本.
        kb.tap((bar.getChildAt(1) as ViewGroup).getChildAt(0))
        assertEquals("本", kb.text)
    }

    @Test
    fun strokeWithNothingRecognisedCommitsNothing() {
        val kb = Keyboard()
        writeStroke(kb)
        assertEquals("", kb.text)
        assertEquals(0, kb.view.binding.variantBinding.titleView.currentCandidates.size)
    }
}
