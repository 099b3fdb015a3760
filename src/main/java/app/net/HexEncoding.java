/*
 * Turns a byte array into a string with two hex digits per byte.
 */
package app.net;

/** Bytes as lower-case hex. */
public final class HexEncoding {
    private HexEncoding() {
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xF drops sign bits, so byte -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
