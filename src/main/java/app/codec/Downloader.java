package app.codec;

import java.io.IOException;

/** Reads a stream's bytes in the units an image header is parsed in. */
public interface Downloader {
    int readFully(int count, byte[] buffer) throws IOException;

    int readUnsignedShort() throws IOException;

    short readByte() throws IOException;

    long skip(long count) throws IOException;
}
