// Stand-in for ExoPlayer's TsExtractor.PmtReader (renamed by R8; private in exoplayer-extractor
// 2.19.1): reads one program map table and, once read, stops listening on its PID.
package ts;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ts.SectionPayloadReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

public final class PidSource implements SectionPayloadReader {
    private final PidTable table;
    private final int pid;

    public PidSource(PidTable table, int pid) {
        this.table = table;
        this.pid = pid;
    }

    @Override
    public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput,
            TsPayloadReader.TrackIdGenerator idGenerator) {
    }

    @Override
    public void consume(ParsableByteArray sectionData) {
        // table_id 2 is a PMT section
        if (sectionData.readUnsignedByte() != 2) {
            return;
        }
        if (table.mode != 2) {
            table.readers.remove(pid);
        }
        table.remainingCount--;
    }
}
