package app.payui;

import java.lang.reflect.Type;

/** A source of typed values: the type it gives and a digest for its data. */
public interface EventSource {
    Type getType();

    Object createSha256Digest();
}
