/*
 * Maps an RTSP method number to its name through a fixed table and throws on numbers outside it.
 */
package app.protocol;

/** RTSP request methods by number (1 ANNOUNCE ... 12 TEARDOWN). */
public final class MessageUtil {
    private static final String[] METHODS = {
        "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
        "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"
    };

    private MessageUtil() {
    }

    public static String methodName(int method) {
        if (method < 1 || method > METHODS.length) throw new IllegalStateException("unknown method " + method);
        // The table is zero-based, so 6 reads index 5, PLAY.
        return METHODS[method - 1];
    }
}
