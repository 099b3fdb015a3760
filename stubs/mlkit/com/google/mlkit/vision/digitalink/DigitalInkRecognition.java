// Stand-in for ML Kit digital ink recognition (Play services, native code and model download:
// cannot run here): the entry point handing out recognisers.
package com.google.mlkit.vision.digitalink;

public final class DigitalInkRecognition {
    private DigitalInkRecognition() {
    }

    public static DigitalInkRecognizer getClient(DigitalInkRecognizerOptions options) {
        return new DigitalInkRecognizer();
    }
}
