package app.speech

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.keyboard.dialog.AccentDialog
import backend.BackendStandIn
import com.alibaba.idst.nui.NativeNui
import com.iflytek.cloud.SpeechRecognizer
import databinding.VoiceBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.Keyboard
import testing.agreeOnline
import testing.becomeMember

/** B3: a member dictates on the voice keyboard; the words heard reach the editor. */
@RunWith(AndroidJUnit4::class)
class VoiceInputTest {
    private val backend = BackendStandIn()
    private lateinit var kb: Keyboard
    private val voice get() = kb.view.binding.keyboardInputView.getCurrentBinding() as VoiceBinding

    @Before
    fun setUp() {
        backend.start()
        agreeOnline()
        becomeMember(backend)
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        kb = Keyboard()
        kb.view.binding.tool2Mic.performClick()
        kb.layOut()
    }

    @After
    fun tearDown() = backend.stop()

    /** Picks the accent at [position] (0 普通话, 1 粤语) in the accent dialog of the voice keyboard. */
    private fun chooseAccent(position: Int) {
        voice.layoutView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AccentDialog
        val list = dialog.findViewById<RecyclerView>(com.valrarex.input.R.id.accent_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(com.valrarex.input.R.id.accent_checkbox).performClick()
        dialog.findViewById<View>(com.valrarex.input.R.id.accent_confirm).performClick()
    }

    @Test
    fun mandarinDictationCommitsTheHeardWords() {
        chooseAccent(0)
        SpeechRecognizer.handWords("今天天气很好")
        voice.voiceButton.performClick()
        kb.settle()
        assertEquals("今天天气很好", kb.text)
    }

    @Test
    fun dialectDictationBuildsItsEngineThenCommitsTheHeardWords() {
        chooseAccent(1)
        assertEquals("粤语", voice.labelView.text.toString())

        NativeNui.handWords("今日天气好好")
        // The first tap builds the dialect engine: nothing is heard yet.
        voice.voiceButton.performClick()
        kb.settle()
        assertEquals("", kb.text)
        if (kb.view.binding.keyboardInputView.voicePopupShowing) voice.voiceButton.performClick()
        voice.voiceButton.performClick()
        kb.settle()
        assertEquals("今日天气好好", kb.text)
    }
}
