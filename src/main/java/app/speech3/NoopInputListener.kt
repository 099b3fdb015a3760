/*
 * ImeListener that ignores recognition, settings and key callbacks. Only commitVoiceResult acts,
 * passing non-empty text on to the committer.
 */
package app.speech3

import android.content.Context

class NoopInputListener : ImeListener {

    override fun attach(keyboardType: Int, context: Context) {

    }

    override fun getExtension(): ImeExtension? = null

    /**
     * These Unit bodies return at once, so the committer and speechTranslator passed in are never
     * called.
     */
    override fun stopRecognition(committer: TextCommitter) = Unit

    override fun startRecognition(committer: TextCommitter, speechTranslator: (String) -> Unit) = Unit

    override fun setAccent(accent: String) = Unit

    override fun setSpeed(speed: String) = Unit
    override fun recognize(candidates: List<*>, committer: TextCommitter) {

    }

    override suspend fun onKeyAction(
        keyCode: Int,
        committer: TextCommitter
    ) = Unit

    override suspend fun handleResult(
        direction: Int,
        keyCode: Int,
        committer: TextCommitter
    ) = Unit

    override suspend fun commitVoiceResult(
        keyboardType: Int,
        committer: TextCommitter,
        result: KeyCode
    ): Boolean {
        // Empty text skips the committer and returns false, telling the caller nothing was
        // committed. keyboardType plays no part in the result.
        if (result.text.isNotEmpty()) {
            committer.commitText(result.text)
            return true
        }
        return false
    }
}
