package app.text;

import java.security.SecureRandom;

/** Small string helpers of the compiled code. */
public final class StringUtils {
    private static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtils() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** {@code text} from {@code start}, without its last {@code dropEnd} characters. */
    public static String trimmedSubstring(String text, int dropEnd, int start) {
        return text.substring(start, text.length() - dropEnd);
    }

    public static String dropLast(String text, int dropEnd, int start) {
        return trimmedSubstring(text, dropEnd, start);
    }

    /** (a - b) * c + d: the value that goes from a * c + d down to d as b goes from 0 to a. */
    public static float lerp(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /** {@code length} random lower-case letters and digits. */
    public static String randomString(int length) {
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return text.toString();
    }
}
