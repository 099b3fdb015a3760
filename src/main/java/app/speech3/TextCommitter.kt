/*
 * Forwards commits to an optional CommitSink by launching each call in
 * VoiceInputController.serviceScope on the main dispatcher, so callers on any thread return at
 * once. showCandidates goes through commitMatch with only candidateWords set.
 */
package app.speech3

import app.input.CommitSink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * TextCommitter — 提交适配层
 *
 * 未设置 commitSink 时不做任何事：
 * - commitMatch(MatchResult2)：提交匹配结果
 * - commitText(text)：直接提交文本
 * - showCandidates(CandidateList)：显示候选词（无组合文本）
 * 两者都在主线程执行。
 */
class TextCommitter {
    var commitSink: CommitSink? = null

    fun commitText(text: CharSequence) {
        // The sink is read into a local before launching, which pins the sink in use at call time.
        // Clearing commitSink afterwards does not stop a commit already queued.
        val sink = commitSink ?: return
        VoiceInputController.serviceScope.launch(Dispatchers.Main) {
            sink.commitText(text)
        }
    }

    fun commitMatch(matchResult: MatchResult2) {
        val sink = commitSink ?: return
        VoiceInputController.serviceScope.launch(Dispatchers.Main) {
            sink.commitMatch(matchResult)

        }
    }

    fun showCandidates(candidates: CandidateList) {
        commitMatch(MatchResult2(candidateWords = candidates.words))
    }
}
