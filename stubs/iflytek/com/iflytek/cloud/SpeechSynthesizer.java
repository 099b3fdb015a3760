// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is not served: the synthesiser.
// Speaking is the host's job here (no voice data): each utterance runs through the listener,
// begin, progress and completion, on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * In this stub no audio is synthesised or played, unlike the SDK: each utterance reports begin,
 * full buffer and full progress, then completes in one posted step, held back only while paused
 * and rechecked every 100 ms.
 */
public class SpeechSynthesizer {
    private static SpeechSynthesizer synthesizer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SynthesizerListener listener;
    private boolean paused;

    private SpeechSynthesizer(Context context, InitListener listener) {
        if (listener != null) handler.post(() -> listener.onInit(0));
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (synthesizer == null) synthesizer = new SpeechSynthesizer(context, listener);
        return synthesizer;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) params.clear();
        else if (value == null) params.remove(key);
        else params.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public int startSpeaking(String text, SynthesizerListener l) {
        if (text == null || text.isEmpty()) return 20009; // empty text
        stopSpeaking();
        listener = l;
        paused = false;
        handler.post(() -> {
            if (listener != l) return;
            l.onSpeakBegin();
            l.onBufferProgress(100, 0, text.length(), null);
            l.onSpeakProgress(100, 0, text.length());
            complete(l);
        });
        return 0;
    }

    private void complete(SynthesizerListener l) {
        if (listener != l) return;
        if (paused) {
            handler.postDelayed(() -> complete(l), 100);
            return;
        }
        listener = null;
        l.onCompleted(null);
    }

    public void pauseSpeaking() {
        SynthesizerListener l = listener;
        if (l != null && !paused) {
            paused = true;
            l.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        SynthesizerListener l = listener;
        if (l != null && paused) {
            paused = false;
            l.onSpeakResumed();
        }
    }

    public void stopSpeaking() {
        listener = null;
        paused = false;
    }

    public boolean isSpeaking() {
        return listener != null;
    }

    public boolean destroy() {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            if (synthesizer == this) synthesizer = null;
        }
        return true;
    }
}
