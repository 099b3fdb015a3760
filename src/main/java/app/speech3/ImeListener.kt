package app.speech3

import android.content.Context

/**
 * A matcher registered in VoiceInputController for one or more keyboard types: it turns keys,
 * candidate and syllable picks, strokes and voice into text through the given TextCommitter.
 */
interface ImeListener {
    fun getExtension(): ImeExtension?

    /** The keyboard of [keyboardType] became the current one. */
    fun attach(keyboardType: Int, context: Context) {}

    /** Returns true when the key was consumed; otherwise VoiceInputController sends it as is. */
    suspend fun commitVoiceResult(keyboardType: Int, committer: TextCommitter, keyCode: KeyCode): Boolean = false

    /** A syllable of the syllable list was picked. */
    suspend fun onKeyAction(index: Int, committer: TextCommitter) {}

    /** A candidate was picked. */
    suspend fun handleResult(keyboardType: Int, index: Int, committer: TextCommitter) {}

    fun recognize(strokes: List<*>, committer: TextCommitter) {}

    fun startRecognition(committer: TextCommitter, launcher: (String) -> Unit) {}

    fun stopRecognition(committer: TextCommitter) {}

    fun setAccent(accent: String) {}

    fun setSpeed(speed: String) {}
}
