// Stand-in for ExoPlayer's PsDurationReader.readScrValueFromPack (renamed by R8; the class is
// package-private in exoplayer-extractor 2.19.1): reads the system clock reference of an MPEG-PS
// pack header, or C.TIME_UNSET when its marker bits are wrong.
package ts;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class ClockReader {
    public static long readTimestamp(ParsableByteArray packetBuffer) {
        int originalPosition = packetBuffer.getPosition();
        if (packetBuffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] scrBytes = new byte[9];
        packetBuffer.readBytes(scrBytes, 0, scrBytes.length);
        packetBuffer.setPosition(originalPosition);
        if ((scrBytes[0] & 0xC4) != 0x44
                || (scrBytes[2] & 0x04) != 0x04
                || (scrBytes[4] & 0x04) != 0x04
                || (scrBytes[5] & 0x01) != 0x01
                || (scrBytes[8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return (((long) scrBytes[0] & 0b00111000) >> 3) << 30
                | ((long) scrBytes[0] & 0b00000011) << 28
                | ((long) scrBytes[1] & 0xFF) << 20
                | (((long) scrBytes[2] & 0b11111000) >> 3) << 15
                | ((long) scrBytes[2] & 0b00000011) << 13
                | ((long) scrBytes[3] & 0xFF) << 5
                | ((long) scrBytes[4] & 0b11111000) >> 3;
    }
}
