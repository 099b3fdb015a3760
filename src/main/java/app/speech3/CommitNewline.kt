/*
 * Commits a newline at the cursor and yields null when there is no input connection.
 */
package app.speech3

class CommitNewline {
    suspend fun run(): Boolean? {
        return VoiceInputController.currentInputConnection()?.commitText("\n", 1)
    }
}
