package app.audio;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import app.keyboard2.FeedbackHolder;

/** Hands an audio renderer event on to the listener held in the dispatcher (kind 1: an audio sink error). */
public final class AliSignLifecycleCallbacks implements Runnable {
    public final FeedbackHolder holder;
    public final Exception error;
    public final int kind;

    public AliSignLifecycleCallbacks(FeedbackHolder holder, Exception error, int kind) {
        this.holder = holder;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        AudioRendererEventListener listener = (AudioRendererEventListener) holder.second;
        if (kind == 1 && listener != null) {
            listener.onAudioSinkError(error);
        }
    }
}
