// Stand-in for ExoPlayer's BinarySearchSeeker.TimestampSeeker (renamed by R8; protected in
// exoplayer-extractor 2.19.1): finds where a timestamp lies in a stream.
package extractor;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public interface TimestampSeeker {
    BinarySearchSeeker.TimestampSearchResult seekToTimestamp(ExtractorInput input, long targetTimestamp)
            throws IOException;

    void resetBuffer();
}
