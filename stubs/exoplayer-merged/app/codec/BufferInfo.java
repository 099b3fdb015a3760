// Stand-in for ExoPlayer's AsynchronousMediaCodecBufferEnqueuer.MessageParams (private in
// exoplayer-core 2.19.1): one input buffer to queue on the codec.
package app.codec;

import android.media.MediaCodec;

public final class BufferInfo {
    public int index;
    public int offset;
    public int size;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public long presentationTimeUs;
    public int flags;
}
