// Stand-in for ExoPlayer's PsBinarySearchSeeker.peekIntAtPosition (renamed by R8; private in
// exoplayer-extractor 2.19.1): the big-endian int at a position of a byte array.
package scan;

public final class PacketScanner {
    public static int readInt(int position, byte[] data) {
        return (data[position] & 0xFF) << 24
                | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8
                | (data[position + 3] & 0xFF);
    }
}
