/*
 * Initializer for SpeechManager's lazy; each invoke builds a new SystemSpeech.
 */
package app.speech

object SystemSpeechFactory : () -> SystemSpeech {
    override fun invoke() = SystemSpeech()
}
