package app.protocol;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of RTSP messages. */
public final class TextEncoding {
    public static final Charset charset = StandardCharsets.UTF_8;

    private TextEncoding() {
    }
}
