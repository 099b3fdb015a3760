package app.candidates

import app.recognition.RecognitionOutcome
import app.speech2.InkRecognitionTask
import app.speech3.Candidate
import app.speech3.HandWritePoint
import app.speech3.TextCommitter
import app.ui.DelegatingCallback
import com.google.mlkit.vision.digitalink.DigitalInkRecognition
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions
import com.google.mlkit.vision.digitalink.Ink

/**
 * The candidates of the last handwriting recognition. While it holds any, a pick in keyboard
 * type 16 is taken from here instead of Rime.
 */
object CandidateBuffer {
    val candidates = ArrayList<Candidate>()

    private val recognizer by lazy {
        val model = DigitalInkRecognitionModel.builder(DigitalInkRecognitionModelIdentifier.fromLanguageTag("zh-CN")).build()
        DigitalInkRecognition.getClient(DigitalInkRecognizerOptions.builder(model).build())
    }

    private var pending: InkRecognitionTask? = null

    /**
     * Sends the pad's points (a (-1, -1) point ends each stroke) to the ink recogniser. A newer
     * batch cancels the one in flight; the candidates go to the committer (DelegatingCallback 1).
     */
    fun recognize(points: List<*>, committer: TextCommitter) {
        val ink = Ink.builder()
        var stroke = Ink.Stroke.builder()
        var strokePoints = 0
        for (p in points) {
            val point = p as HandWritePoint
            if (point.point.x == -1f && point.point.y == -1f) {
                if (strokePoints > 0) ink.addStroke(stroke.build())
                stroke = Ink.Stroke.builder()
                strokePoints = 0
            } else {
                stroke.addPoint(Ink.Point.create(point.point.x, point.point.y, point.ts))
                strokePoints++
            }
        }
        if (strokePoints > 0) ink.addStroke(stroke.build())
        pending?.cancelled?.set(true)
        val task = InkRecognitionTask()
        pending = task
        recognizer.recognize(ink.build()).addOnSuccessListener { result ->
            DelegatingCallback(task, 0).handleResult(RecognitionOutcome(result.candidates))
                .then(DelegatingCallback(committer, 1))
        }
    }
}
