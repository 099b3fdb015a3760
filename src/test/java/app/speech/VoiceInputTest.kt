package app.speech

import android.Manifest
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.keyboard.dialog.AccentDialog
import app.keyboard.dialog.FeatureRightsDialog
import backend.BackendStandIn
import com.alibaba.idst.nui.NativeNui
import com.iflytek.cloud.SpeechRecognizer
import databinding.VoiceBinding
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import testing.Keyboard
import testing.PHONE
import testing.agreeOnline
import testing.assertShown
import testing.becomeMember
import testing.click
import testing.forgetUser
import testing.goOnline
import testing.screenshot

/** B3: a member dictates on the voice keyboard; the words heard reach the editor. Holding the button asks for network and membership first. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoiceInputTest {
    private val backend = BackendStandIn()
    private lateinit var kb: Keyboard
    private val voice get() = kb.view.binding.keyboardInputView.getCurrentBinding() as VoiceBinding

    @Before
    fun setUp() {
        backend.start()
        agreeOnline()
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        kb = Keyboard()
        kb.tap(kb.view.binding.tool2Mic)
        kb.layOut()
    }

    @After
    fun tearDown() {
        forgetUser()
        backend.stop()
    }

    /** Picks the accent at [position] (0 普通话, 1 粤语) in the accent dialog of the voice keyboard. */
    private fun chooseAccent(position: Int) {
        kb.tap(voice.layoutView)
        val dialog = ShadowDialog.getLatestDialog() as AccentDialog
        val list = dialog.findViewById<RecyclerView>(com.valrarex.input.R.id.accent_list)
        shadowOf(Looper.getMainLooper()).idle()
        click(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(com.valrarex.input.R.id.accent_checkbox))
        click(dialog.findViewById(com.valrarex.input.R.id.accent_confirm))
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    private fun hold(v: View) {
        assertShown(v)
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2f, 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 2f, 2f, 0))
        kb.settle()
    }

    @Test
    fun mandarinDictationCommitsTheHeardWords() {
        chooseAccent(0)
        kb.layOut()
        screenshot(kb.view, "voice-keyboard")
        SpeechRecognizer.handWords("你好世界")
        // Held offline: the user is told there is no network.
        val cm = kb.host.application.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        hold(voice.voiceButton)
        assertEquals("无网络，请重试", ShadowToast.getTextOfLatestToast())
        // Held online by a non-member: the rights dialog, and nothing is heard.
        goOnline()
        hold(voice.voiceButton)
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<FeatureRightsDialog>().single()
        assertTrue(dialog.isShowing)
        assertEquals("", kb.text)
        kb.tap(dialog.close)

        becomeMember(backend)
        hold(voice.voiceButton)
        assertEquals("你好世界", kb.text)
        // Lifted: the wave gives way to the tips again.
        assertEquals(View.GONE, voice.waveView.visibility)
        assertShown(voice.titleView)
        SpeechRecognizer.handWords("今天天气很好")
        kb.tap(voice.voiceButton)
        assertEquals("你好世界今天天气很好", kb.text)
    }

    @Test
    fun dialectDictationBuildsItsEngineThenCommitsTheHeardWords() {
        becomeMember(backend)
        chooseAccent(1)
        assertEquals("粤语", voice.labelView.text.toString())

        NativeNui.handWords("今日天气好好")
        // The first tap builds the dialect engine: nothing is heard yet.
        kb.tap(voice.voiceButton)
        assertEquals("", kb.text)
        if (kb.view.binding.keyboardInputView.voicePopupShowing) kb.tap(voice.voiceButton)
        kb.tap(voice.voiceButton)
        assertEquals("今日天气好好", kb.text)
    }
}
