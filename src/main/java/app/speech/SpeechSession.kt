package app.speech

import app.speech3.TextCommitter

/**
 * One voice-input session: where recognised text is committed, and the launcher told when the
 * session ends without text (null once recognition has been stopped by the user).
 */
class SpeechSession {
    var committer: TextCommitter? = null
    var callback: ((String) -> Unit)? = null
}
