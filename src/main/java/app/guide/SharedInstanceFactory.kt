package app.guide

import app.speech.SystemSpeech

/**
 * Фабрика [SystemSpeech]: в обоих режимах создаёт новый экземпляр.
 */
class SharedInstanceFactory(private val mode: Int) : () -> Any {
    /**
     * Both instances differ only in mode. Every call builds a new SystemSpeech, and nothing is
     * cached.
     */
    companion object {
        val primary = SharedInstanceFactory(0)
        val secondary = SharedInstanceFactory(1)
    }

    override fun invoke(): Any = when (mode) {
        0 -> SystemSpeech()
        else -> SystemSpeech()
    }
}
