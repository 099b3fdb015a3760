/*
 * Connects an input-method front end to the Rime engine as a single shared object. Lifecycle calls
 * post tasks to a lazily created Handler, and only while the initialized flag allows it. Key,
 * pinyin and candidate selections run their action objects on a worker coroutine context, and the
 * caller suspends until they finish. sendCandidates reads Rime's candidates and composition
 * together with PinyinComposition's state, and hands one MatchResult2 to the committer.
 */
package app.input

import android.content.Context
import android.os.Handler
import android.util.Log
import app.candidates.CandidateBuffer
import app.login.ReportTask
import app.input2.PinyinComposition
import app.speech3.Candidate
import app.speech3.ImeExtension
import app.speech3.ImeListener
import app.speech3.KeyCode
import app.speech3.MatchResult2
import app.speech3.TextCommitter
import app.speech3.VoiceInputController
import com.osfans.trime.core.Rime
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Manages input methods and their interaction with the rime
 * engine
 */
object InputManager : ImeListener, ImeExtension {
    /**
     * Set by init and cleared by release, so a repeated init or release does nothing, and attach
     * and reset are ignored until init has run.
     */
    private var initialized = false

    val handlerLazy = lazy(ImeHandlerFactory.looperFactory)
    val workerLazy = lazy(ImeHandlerFactory.threadFactory)
    /**
     * This is resolved on first use, and the factory's value must be a Handler or the cast throws
     * ClassCastException.
     */
    private val mainHandler get() = handlerLazy.value as Handler
    private val worker by lazy { ImeHandlerFactory.handlerFactory() as CoroutineContext }

    override fun init(context: Context) {
        if (initialized) {
            return
        }
        // The first switcher uses VoiceInputController's current match mode, while later switches
        // from attach use the mode passed in.
        mainHandler.post(InputMethodSwitcher(VoiceInputController.getMatchMode()))
        initialized = true
    }

    override fun release(context: Context) {
        if (!initialized) {
            return
        }
        mainHandler.post(ReportTask(3))
        initialized = false
    }

    override fun attach(
        mode: Int,
        context: Context,
    ) {
        // This is logged before the initialized check, so calls that are ignored are still logged.
        Log.d("InputMethodManager", "onKeyboardTypeChanged: $mode")
        if (!initialized) {
            return
        }
        mainHandler.post(InputMethodSwitcher(mode))
    }

    override fun stopRecognition(committer: TextCommitter) {
    }

    override fun reset() {
        if (!initialized) {
            return
        }
        mainHandler.post(ReportTask(2))
    }

    fun sendCandidates(committer: TextCommitter) {
        val candidates = Rime.getCandidatesWithoutSwitch()
        val resultList = ArrayList<String>(candidates.size)
        for (item in candidates) {
            resultList.add(item.text)
        }
        // If Rime offers nothing while composing, pending input "ab" and composition "c d" give
        // one candidate "abcd" with index -1. Otherwise the candidates are indexed from 0 in
        // Rime's order.
        val candidateItems: List<Candidate> =
            if (resultList.isEmpty() && Rime.isComposing()) {
                // No candidates while composing: offer the pending input plus the raw composition
                val cancelableUncommittedText = PinyinComposition.pendingInput +
                        Rime.getCompositionText().replace(" ", "")
                listOf(Candidate(cancelableUncommittedText, -1))
            } else {
                resultList.mapIndexed { index, text -> Candidate(text, index) }
            }
        val cleanedPinyin = PinyinComposition.formatComposition()
        // Each syllable becomes its own candidate, indexed from 0.
        val uncommittedText: List<Candidate> =
            PinyinComposition.getSyllables().mapIndexed { index, text ->
                Candidate(
                    text,
                    index,
                )
            }
        val matchResult = MatchResult2(cleanedPinyin, uncommittedText, candidateItems)
        committer.commitMatch(matchResult)
    }

    override suspend fun commitVoiceResult(
        mode: Int,
        committer: TextCommitter,
        event: KeyCode,
    ): Boolean =
        withContext(worker) { KeyPressAction(mode, committer, event)() }

    override suspend fun onKeyAction(
        index: Int,
        committer: TextCommitter,
    ) {
        withContext(worker) { SelectPinyinAction(index, committer)() }
    }

    override suspend fun handleResult(
        mode: Int,
        index: Int,
        committer: TextCommitter,
    ) {
        withContext(worker) { SelectCandidateAction(index, mode, committer)() }
    }

    override fun startRecognition(
        committer: TextCommitter,
        launcher: (String) -> Unit,
    ) {
    }

    override fun setAccent(accent: String) {
    }

    override fun setSpeed(speed: String) {
    }

    override fun recognize(
        points: List<*>,
        committer: TextCommitter,
    ) {
        // This runs on the caller's thread and does not use the worker or the handler.
        CandidateBuffer.recognize(points, committer)
    }

    override fun getExtension(): ImeExtension = this
}
