// Stand-in for ML Kit digital ink recognition (Play services, native code and model download:
// cannot run here): the recogniser's options (its model).
package com.google.mlkit.vision.digitalink;

public final class DigitalInkRecognizerOptions {
    private DigitalInkRecognizerOptions() {
    }

    public static Builder builder(DigitalInkRecognitionModel model) {
        return new Builder();
    }

    public static final class Builder {
        public DigitalInkRecognizerOptions build() {
            return new DigitalInkRecognizerOptions();
        }
    }
}
