package com.lanvovio.ime.ui.widget.keyboard

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.keyboard.ui2.HandwritingKeyboardView
import app.speech3.VoiceInputController
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer
import com.lanvovio.input.ime.core.service.TopstackInputMethodService
import databinding.HandwritingBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** B2: a stroke on the handwriting pad commits the best candidate, lists all, a pick replaces it. */
@RunWith(AndroidJUnit4::class)
class HandwritingInputTest {
    private val editor = EditText(ApplicationProvider.getApplicationContext())

    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(20) }

    private fun writeStroke(keyboard: HandwritingKeyboardView) {
        val pad = (keyboard.binding.keyboardInputView.getCurrentBinding() as HandwritingBinding).handwritingPad
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, 80f, 90f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, 80f, 90f, 0))
        settle()
    }

    private fun openHandwriting(): HandwritingKeyboardView {
        val service = Robolectric.buildService(TopstackInputMethodService::class.java).create().get()
        VoiceInputController.updateActiveInputConnection(editor.onCreateInputConnection(EditorInfo()))
        val keyboard = service.onCreateInputView() as HandwritingKeyboardView
        keyboard.keyboardType = 16
        return keyboard
    }

    @Test
    fun strokeCommitsBestCandidateAndPickReplacesIt() {
        val keyboard = openHandwriting()
        DigitalInkRecognizer.handCandidates("木", "本")
        writeStroke(keyboard)
        assertEquals("木", editor.text.toString())
        val bar = keyboard.binding.variantBinding.titleView
        assertEquals(listOf("木", "本"), bar.currentCandidates.map { it.value })
        assertEquals(View.VISIBLE, keyboard.binding.variantBinding.root2.visibility)

        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 1000, 100)
        (bar.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        settle()
        assertEquals("本", editor.text.toString())
    }

    @Test
    fun strokeWithNothingRecognisedCommitsNothing() {
        val keyboard = openHandwriting()
        writeStroke(keyboard)
        assertEquals("", editor.text.toString())
        assertEquals(0, keyboard.binding.variantBinding.titleView.currentCandidates.size)
    }
}
