// Stand-in for datatransport's EncodedPayload (renamed by R8): an event's bytes and their encoding.
package runtime;

import transport.PayloadEncoding;

public final class EventPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EventPayload(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
