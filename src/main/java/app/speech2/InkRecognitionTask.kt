package app.speech2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * One handwriting recognition in flight. A newer batch of strokes cancels it, so its candidates are
 * dropped; delivered tells that it handed candidates on.
 */
class InkRecognitionTask {
    val cancelled = AtomicBoolean(false)
    val delivered = AtomicBoolean(false)
}
