package com.lanvovio.input.ime.core.service

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.keyboard.ui2.HandwritingKeyboardView
import app.speech3.VoiceInputController
import com.lanvovio.ime.ui.widget.keyboard.KeyView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** B1: the service builds the keyboard, keys reach the engine and text reaches the editor. */
@RunWith(AndroidJUnit4::class)
class KeyboardTypingTest {
    private val editor = EditText(ApplicationProvider.getApplicationContext())

    private fun keyboard(type: Int): HandwritingKeyboardView {
        val service = Robolectric.buildService(TopstackInputMethodService::class.java).create().get()
        VoiceInputController.updateActiveInputConnection(editor.onCreateInputConnection(EditorInfo()))
        val view = service.onCreateInputView() as HandwritingKeyboardView
        view.keyboardType = type
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
        return view
    }

    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun key(root: View, code: Int): KeyView? = when {
        root is KeyView && root.primaryCode.code == code -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { key(root.getChildAt(it), code) }
        else -> null
    }

    private fun tap(v: View) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2f, 2f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 2f, 2f, 0))
        settle()
    }

    @Test
    fun englishKeyCommitsItsLetter() {
        val view = keyboard(1)
        tap(key(view, 0x2000)!!)
        assertEquals("a", editor.text.toString())
    }

    @Test
    fun pinyinShowsCandidatesAndCommitsThePickedOne() {
        val view = keyboard(2)
        tap(key(view, 0x200d)!!)
        tap(key(view, 0x2008)!!)
        assertEquals("ni", view.binding.statusText.text.toString().replace("'", ""))
        val bar = view.binding.variantBinding.titleView
        assertTrue(bar.currentCandidates.isNotEmpty())
        val first = bar.currentCandidates[0].value
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 1000, 100)
        (bar.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        settle()
        assertEquals(first, editor.text.toString())
    }
}
