// Stand-in for ML Kit digital ink recognition (Play services, native code and model download:
// cannot run here): a recognition model, named by its identifier.
package com.google.mlkit.vision.digitalink;

public final class DigitalInkRecognitionModel {
    private DigitalInkRecognitionModel() {
    }

    public static Builder builder(DigitalInkRecognitionModelIdentifier identifier) {
        return new Builder();
    }

    public static final class Builder {
        public DigitalInkRecognitionModel build() {
            return new DigitalInkRecognitionModel();
        }
    }
}
