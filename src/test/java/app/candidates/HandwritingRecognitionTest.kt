package app.candidates

import android.content.Context
import android.graphics.PointF
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.speech3.HandWritePoint
import app.speech3.VoiceInputController
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** B2: strokes go to the ink recogniser; the best candidate is committed, all are kept for picking. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class HandwritingRecognitionTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var editor: EditText

    @Before
    fun setUp() {
        VoiceInputController.serviceScope = CoroutineScope(Dispatchers.Main)
        editor = EditText(context)
        VoiceInputController.activeInputConnection = editor.onCreateInputConnection(EditorInfo())
        CandidateBuffer.candidates.clear()
    }

    private fun stroke(vararg xy: Float) =
        xy.toList().chunked(2).map { HandWritePoint(PointF(it[0], it[1]), 0L) } + HandWritePoint(PointF(-1f, -1f), 0L)

    @Test
    fun recognisedStrokesCommitTheBestCandidate() {
        DigitalInkRecognizer.handCandidates("中", "申")
        CandidateBuffer.recognize(stroke(10f, 10f, 10f, 50f) + stroke(0f, 30f, 20f, 30f), VoiceInputController.inputState)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("中", editor.text.toString())
        assertEquals(listOf("中", "申"), CandidateBuffer.candidates.map { it.value })
    }

    @Test
    fun emptyInkCommitsNothing() {
        DigitalInkRecognizer.handCandidates("中")
        CandidateBuffer.recognize(emptyList<HandWritePoint>(), VoiceInputController.inputState)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", editor.text.toString())
        assertEquals(0, CandidateBuffer.candidates.size)
    }
}
