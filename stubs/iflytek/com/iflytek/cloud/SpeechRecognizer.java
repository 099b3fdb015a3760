// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is not served: the dictation
// recogniser. It makes no words from audio: it reports the words handed to it with handWords()
// (as a test does) as the last result, and "no speech" (10118) when the session ends without any,
// on stopListening() or after vad_bos milliseconds, the way the SDK's listener contract goes.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * In this stub recognition never comes from audio, unlike the SDK: the only result is the words
 * passed to handWords, and a session that gets none ends with no-speech error 10118 at
 * stopListening or after vad_bos milliseconds (5000 when unset or not a number).
 */
public class SpeechRecognizer {
    private static SpeechRecognizer recognizer;
    private static final StringBuilder handed = new StringBuilder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private Runnable timeout;

    private SpeechRecognizer(Context context, InitListener listener) {
        if (listener != null) handler.post(() -> listener.onInit(0));
    }

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (recognizer == null) recognizer = new SpeechRecognizer(context, listener);
        return recognizer;
    }

    public static SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    /** Words the next session hears; the session in progress, if any, reports them at once. */
    public static void handWords(String words) {
        synchronized (handed) {
            handed.append(words);
        }
        SpeechRecognizer r = recognizer;
        if (r != null) r.handler.post(r::deliver);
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

    public boolean isListening() {
        return listener != null;
    }

    public int startListening(RecognizerListener l) {
        if (listener != null) return 20017; // busy: a session is already running
        listener = l;
        handler.post(() -> {
            if (listener != l) return;
            l.onBeginOfSpeech();
            deliver();
        });
        long bos;
        try {
            bos = Long.parseLong(params.containsKey("vad_bos") ? params.get("vad_bos") : "5000");
        } catch (NumberFormatException e) {
            bos = 5000;
        }
        timeout = () -> finish(l);
        handler.postDelayed(timeout, bos);
        return 0;
    }

    public void stopListening() {
        RecognizerListener l = listener;
        if (l != null) handler.post(() -> finish(l));
    }

    public void cancel() {
        end();
    }

    public boolean destroy() {
        end();
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) recognizer = null;
        }
        return true;
    }

    private void end() {
        if (timeout != null) handler.removeCallbacks(timeout);
        timeout = null;
        listener = null;
    }

    private String takeWords() {
        synchronized (handed) {
            String words = handed.toString();
            handed.setLength(0);
            return words;
        }
    }

    private void deliver() {
        RecognizerListener l = listener;
        if (l == null) return;
        String words = takeWords();
        if (words.isEmpty()) return;
        end();
        l.onEndOfSpeech();
        // The result is always marked last and holds all handed words in one segment, where the
        // SDK may send several partial results in a session.
        l.onResult(new RecognizerResult(iatJson(words)), true);
    }

    private void finish(RecognizerListener l) {
        if (listener != l) return;
        deliver();
        if (listener != l) return;
        end();
        l.onEndOfSpeech();
        l.onError(new SpeechError(SpeechError.ERROR_NO_SPEECH, "您好像没有说话哦"));
    }

    // {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":"..."}]}]}
    private static String iatJson(String words) {
        try {
            JSONObject cw = new JSONObject().put("sc", 0).put("w", words);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(cw));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
