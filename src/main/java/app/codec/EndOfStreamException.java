package app.codec;

import java.io.IOException;

/** The stream ended before the bytes asked for could be read. */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
