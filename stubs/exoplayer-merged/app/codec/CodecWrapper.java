// Stand-in for ExoPlayer's AsynchronousMediaCodecBufferEnqueuer (package-private in
// exoplayer-core 2.19.1): the state its queueing handler works on.
package app.codec;

import android.media.MediaCodec;

import com.google.android.exoplayer2.util.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class CodecWrapper {
    /** Serialises secure queueing across every codec. */
    public static final Object cryptoLock = new Object();
    private static final ArrayDeque<BufferInfo> pool = new ArrayDeque<>();

    public final MediaCodec codec;
    /** The first error met while queueing. */
    public final AtomicReference<RuntimeException> pendingException = new AtomicReference<>();
    public final ConditionVariable waitCondition = new ConditionVariable();

    public CodecWrapper(MediaCodec codec) {
        this.codec = codec;
    }

    /** Puts a handled buffer description back in the shared pool. */
    public static void recycle(BufferInfo info) {
        synchronized (pool) {
            pool.add(info);
        }
    }
}
