// Stand-in for ML Kit digital ink recognition (Play services, native code and model download:
// cannot run here): one recognised candidate.
package com.google.mlkit.vision.digitalink;

public class RecognitionCandidate {
    private final String text;
    private final Float score;

    public RecognitionCandidate(String text, Float score) {
        this.text = text;
        this.score = score;
    }

    public String getText() {
        return text;
    }

    public Float getScore() {
        return score;
    }
}
