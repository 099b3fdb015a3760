package app.input

import android.content.Context
import android.util.Log
import app.candidate.CandidateBuffer
import app.input2.PinyinComposition
import app.speech3.Candidate
import app.speech3.HandWritePoint
import app.speech3.ImeExtension
import app.speech3.ImeListener
import app.speech3.KeyCode
import app.speech3.MatchResult2
import app.speech3.NoSpeechLauncher
import app.speech3.TextCommitter
import com.osfans.trime.core.Rime
import kotlinx.coroutines.withContext

/**
 * Manages input methods and their interaction with the rime
 * engine
 */
object InputManager : ImeListener, ImeExtension {
    private var initialized = false

    private val scope by lazy(ImeHandlerFactory.handlerFactory)
    private val mainHandler by lazy(ImeHandlerFactory.looperFactory)
    private val worker by lazy(ImeHandlerFactory.threadFactory)

    override fun init(context: Context) {
        if (initialized) {
            return
        }
        mainHandler.post { IncomingEventHandler.getInstance().initialize(context) }
        // Set as soon as initialization is queued, not when it runs; later work posted to the same
        // handler still runs after it, in order.
        initialized = true
    }

    override fun terminate(context: Context) {
        if (!initialized) {
            return
        }
        mainHandler.post { IncomingEventHandler.getInstance().destroy() }
        // Cleared right after destroy is queued, so reset and keyboard changes stop posting;
        // anything posted earlier still runs before destroy.
        initialized = false
    }

    override fun onKeyboardTypeChanged(
        mode: Int,
        context: Context,
    ) {
        Log.d("InputMethodManager", "onKeyboardTypeChanged: $mode")
        if (!initialized) {
            return
        }
        mainHandler.post { IncomingEventHandler.getInstance().onKeyboardTypeChanged(mode) }
    }

    override fun onStartInput(committer: TextCommitter) {
    }

    override fun reset() {
        if (!initialized) {
            return
        }
        mainHandler.post { IncomingEventHandler.getInstance().reset() }
    }

    fun sendCandidates(committer: TextCommitter) {
        val candidates = Rime.getCandidatesWithoutSwitch()
        val resultList = ArrayList<String?>(candidates.size)
        for (item in candidates) {
            resultList.add(item.text)
        }
        val candidateItems: List<Candidate?> =
            if (resultList.isEmpty() && Rime.isComposing()) {
                // No candidates while composing: offer the pending input plus the raw composition
                val cancelableUncommittedText = PinyinComposition.pendingInput +
                        Rime.getCompositionText().replace(" ", "")
                // Index -1 marks this entry as not from Rime's candidate list; spaces are
                // stripped, so a composition of "ni hao" contributes "nihao".
                listOf(Candidate(cancelableUncommittedText, -1))
            } else {
                // Indices follow Rime's order; an empty list while not composing sends no
                // candidates.
                resultList.mapIndexed { index, text -> Candidate(text, index) }
            }
        val cleanedPinyin = PinyinComposition.formatComposition()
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

    override suspend fun handleKeyEvent(
        mode: Int,
        committer: TextCommitter,
        event: KeyCode,
    ): Any? =
        withContext(worker, KeyPressAction(mode, committer, event))

    override suspend fun selectCandidate(
        index: Int,
        committer: TextCommitter,
    ) {
        // Uses SelectPinyinAction, while selectCandidateAt uses SelectCandidateAction with the
        // mode; both run on the worker.
        withContext(worker, SelectPinyinAction(index, committer))
    }

    override suspend fun selectCandidateAt(
        mode: Int,
        index: Int,
        committer: TextCommitter,
    ) {
        withContext(worker, SelectCandidateAction(index, mode, committer))
    }

    override fun onComposeUpdate(
        committer: TextCommitter,
        launcher: NoSpeechLauncher,
    ) {
    }

    override fun onAccentChanged(accent: String) {
    }

    override fun onSpeedChanged(speed: String) {
    }

    override fun recognizeHandwriting(
        points: MutableList<HandWritePoint?>,
        committer: TextCommitter,
    ) {
        CandidateBuffer.recognize(points, committer)
    }

    /**
     * The same object serves both roles, so handwriting shares this state.
     */
    override fun asHandwritingListener(): ImeExtension = this
}
