package app.buffer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Writes a ByteBuffer to a file. */
public final class ByteBufferFiles {
    private ByteBufferFiles() {
    }

    /** Writes the buffer's content from position 0 to its limit; the file is replaced. */
    public static void write(ByteBuffer buffer, File file) throws IOException {
        buffer.position(0);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel channel = raf.getChannel()) {
            channel.write(buffer);
            channel.force(false);
            raf.setLength(channel.position());
        } finally {
            buffer.position(0);
        }
    }
}
