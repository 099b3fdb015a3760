package app.recognition

import com.google.mlkit.vision.digitalink.RecognitionCandidate

/** What the ink recogniser returned for one batch of strokes, best candidate first. */
class RecognitionOutcome(val candidates: List<RecognitionCandidate>)
