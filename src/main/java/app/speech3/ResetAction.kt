/*
 * Clears the controller's current match state when run and returns nothing.
 */
package app.speech3

class ResetAction {
    suspend fun run() {
        VoiceInputController.clearMatch()
    }
}
