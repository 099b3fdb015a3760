/*
 * Assembles packets from paged, laced data. A page header gives a segment count and per-segment
 * lace sizes, and consecutive laces of 255 join into one packet. readPacket loads page headers as
 * needed, appends segment bytes to the buffer, and returns true once a packet is complete or false
 * when input runs out. The buffer is cleared at the start of the next call. The no-argument
 * constructor sets up a 65025-byte buffer with no page loaded.
 */
package app.ad.csj;

import java.io.EOFException;
import java.io.IOException;

import app.net.FeedAdLoadListener;
import extractor.ExtractorInput;
import ogg.PageHeader;

public final class SegmentPacketReader {
    /**
     * readPacket treats this as the packet buffer, with data and limit fields; the two-argument
     * constructor stores the adapter here instead.
     */
    public final Object buffer;
    /**
     * The current page header; it must be a PageHeader before readPacket runs.
     */
    public Object input;
    /**
     * Index of the next lace to read in the current page, or -1 when the next page header must be
     * loaded first.
     */
    public int currentIndex;
    /**
     * Set by readSegmentLength to the number of laces it consumed.
     */
    public int sampleCount;
    /**
     * True when the buffer holds a complete packet; the next readPacket clears the buffer before
     * reading.
     */
    public boolean lastPacket;

    public SegmentPacketReader(final ExpressAdAdapter owner, final int n) {
        this.lastPacket = false;
        this.buffer = owner;
        this.sampleCount = n;
    }

    /**
     * Sums laces from index n while each lace is 255. For example, laces [255, 255, 10, 4] from n
     * 0 give 255 + 255 + 10 = 520, with sampleCount 3. Reaching the page's segment count stops the
     * loop early, returning the partial sum for a packet that runs past the page.
     */
    public final int readSegmentLength(final int n) {
        int n2 = 0;
        this.sampleCount = 0;
        int lace;
        do {
            final int sampleCount = this.sampleCount;
            if (n + sampleCount >= ((PageHeader) this.input).segmentCount) {
                return n2;
            }
            final int[] laces = ((PageHeader) this.input).laces;
            this.sampleCount = sampleCount + 1;
            lace = laces[sampleCount + n];
            n2 += lace;
        } while (lace == 255);
        return n2;
    }

    public final boolean readPacket(final ExtractorInput extractorInput) throws IOException {
        final Object buffer = this.buffer;
        // The packet returned last time is dropped by resetting the buffer to zero before reading
        // more.
        if (this.lastPacket) {
            this.lastPacket = false;
            ((FeedAdLoadListener) buffer).reset(0);
        }
        while (true) {
            boolean complete = true;
            if (this.lastPacket) {
                return true;
            }
            if (this.currentIndex < 0) {
                // Returns false when no further page is found or its header cannot be read.
                if (!((PageHeader) this.input).skipToPage(extractorInput, -1L) || !((PageHeader) this.input).populate(extractorInput, true)) {
                    return false;
                }
                final PageHeader header = (PageHeader) this.input;
                int bytesToSkip = header.headerSize;
                int startIndex;
                // Bit 1 of the type marks a page that continues a packet from the previous page.
                // With an empty buffer that packet's start was never read, so its laces are
                // skipped along with the header, and reading begins at the lace after them.
                if ((header.type & 0x1) == 0x1 && ((FeedAdLoadListener) buffer).limit == 0) {
                    bytesToSkip += this.readSegmentLength(0);
                    startIndex = this.sampleCount;
                } else {
                    startIndex = 0;
                }
                try {
                    // If skipping hits end of input, currentIndex stays -1, so a later call looks
                    // for a page again.
                    extractorInput.skipFully(bytesToSkip);
                } catch (final EOFException ex) {
                    return false;
                }
                this.currentIndex = startIndex;
            }
            final int segmentLength = this.readSegmentLength(this.currentIndex);
            // The index just past the laces consumed by the segment read above.
            int j = this.currentIndex + this.sampleCount;
            if (segmentLength > 0) {
                final FeedAdLoadListener feedAdLoadListener = (FeedAdLoadListener) buffer;
                // The buffer is grown to fit the new bytes before readFully writes them at the
                // current limit.
                feedAdLoadListener.ensureCapacity(feedAdLoadListener.limit + segmentLength);
                final byte[] data = feedAdLoadListener.data;
                final int c = feedAdLoadListener.limit;
                try {
                    extractorInput.readFully(data, c, segmentLength);
                } catch (final EOFException ex2) {
                    return false;
                }
                feedAdLoadListener.setLimit(feedAdLoadListener.limit + segmentLength);
                // a final lace of 255 means the packet continues in the next segment
                if (((PageHeader) this.input).laces[j - 1] == 255) {
                    complete = false;
                }
                // A zero-length run leaves lastPacket unchanged, so an empty packet does not end
                // the loop.
                this.lastPacket = complete;
            }
            // When the page is used up, -1 makes the next iteration load a new page header.
            if (j == ((PageHeader) this.input).segmentCount) {
                j = -1;
            }
            this.currentIndex = j;
        }
    }

    public SegmentPacketReader() {
        this.input = new PageHeader();
        this.buffer = new FeedAdLoadListener(new byte[65025], 0);
        this.currentIndex = -1;
    }
}
