// Stand-in for ML Kit digital ink recognition (Play services, native code and model download:
// cannot run here): the recogniser. It makes no text from ink: a recognition of a non-empty ink reports the
// candidates handed to it with handCandidates() (as a test does), else none, on the main looper;
// each recognition uses up what was handed.
package com.google.mlkit.vision.digitalink;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class DigitalInkRecognizer {
    private static final List<String> handed = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    DigitalInkRecognizer() {
    }

    /** The texts the next recognition reports, best first. */
    public static void handCandidates(String... texts) {
        synchronized (handed) {
            for (String t : texts) handed.add(t);
        }
    }

    public Task<RecognitionResult> recognize(Ink ink) {
        Task<RecognitionResult> task = new Task<>();
        handler.post(() -> {
            List<RecognitionCandidate> candidates = new ArrayList<>();
            synchronized (handed) {
                if (!ink.getStrokes().isEmpty()) {
                    for (String t : handed) candidates.add(new RecognitionCandidate(t, null));
                }
                handed.clear();
            }
            task.complete(new RecognitionResult(candidates));
        });
        return task;
    }
}
