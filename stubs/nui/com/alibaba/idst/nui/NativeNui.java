// Stand-in for Alibaba NUI speech SDK (com.alibaba.idst.nui, native, not served): the dialog engine.
// It makes no words from audio: startDialog opens the audio (the host's recorder is polled once
// through onNuiNeedAudioData) and reports the words handed to it with handWords() (as a test does)
// as EVENT_ASR_RESULT; a dialog stopped without words ends with EVENT_VAD_TIMEOUT.
package com.alibaba.idst.nui;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeNui {
    private static NativeNui instance;
    private static final StringBuilder handed = new StringBuilder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private INativeNuiCallback callback;
    private String params = "";
    private boolean running;

    public static synchronized NativeNui GetInstance() {
        if (instance == null) instance = new NativeNui();
        return instance;
    }

    /**
     * A fixed string here, whereas the real SDK reports its own version.
     */
    public String GetVersion() {
        return "stand-in";
    }

    public static void handWords(String words) {
        synchronized (handed) {
            handed.append(words);
        }
    }

    /**
     * Only a missing callback is refused here; the parameters, log level and log flag are ignored,
     * whereas the real SDK sets itself up from them.
     */
    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        if (callback == null) return 240001; // invalid argument
        this.callback = callback;
        return 0;
    }

    /**
     * The string is kept, but nothing here reads it, whereas the real SDK applies it.
     */
    public int setParams(String params) {
        this.params = params == null ? "" : params;
        return 0;
    }

    /**
     * The VAD mode and dialog parameters are ignored here, whereas the real SDK uses them for the
     * dialog.
     */
    public int startDialog(Constants.VadMode mode, String dialogParams) {
        INativeNuiCallback cb = callback;
        if (cb == null) return 240005; // not initialized
        if (running) return 240008; // dialog already running
        running = true;
        handler.post(() -> {
            if (!running) return;
            cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
            cb.onNuiNeedAudioData(new byte[2560], 2560);
            String words = takeWords();
            if (!words.isEmpty()) finish(cb, words);
        });
        return 0;
    }

    public int stopDialog() {
        INativeNuiCallback cb = callback;
        if (cb == null || !running) return 0;
        handler.post(() -> {
            if (running) finish(cb, takeWords());
        });
        return 0;
    }

    public int cancelDialog() {
        running = false;
        return 0;
    }

    public int release() {
        running = false;
        callback = null;
        return 0;
    }

    private void finish(INativeNuiCallback cb, String words) {
        running = false;
        if (words.isEmpty()) {
            cb.onNuiEventCallback(Constants.NuiEvent.EVENT_VAD_TIMEOUT, 0, 0, null, null);
        } else {
            cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, 0, null, new AsrResult(true, 0, resultJson(words)));
        }
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
    }

    private static String takeWords() {
        synchronized (handed) {
            String words = handed.toString();
            handed.setLength(0);
            return words;
        }
    }

    private static String resultJson(String words) {
        try {
            return new JSONObject().put("payload", new JSONObject().put("result", words)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
