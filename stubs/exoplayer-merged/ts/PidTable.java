// Stand-in for ExoPlayer's TsExtractor state (renamed by R8; those fields are private in
// exoplayer-extractor 2.19.1): the payload readers by PID and the PMTs still to read.
package ts;

import android.util.SparseArray;

import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;

public final class PidTable {
    /** TsExtractor's modes: 0 multi-PMT, 1 single PMT, 2 HLS. */
    public final int mode;
    public final SparseArray<TsPayloadReader> readers = new SparseArray<>();
    public int remainingCount;

    public PidTable(int mode) {
        this.mode = mode;
    }
}
