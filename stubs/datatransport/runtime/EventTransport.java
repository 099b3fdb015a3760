// Stand-in for datatransport's TransportImpl (renamed by R8): a transport bound to its destination,
// payload encoding, transformer and sender.
package runtime;

import transport.PayloadEncoding;
import transport.PayloadTransformer;

public final class EventTransport {
    public final KeyboardDialog destination;
    public final PayloadEncoding encoding;
    public final PayloadTransformer transformer;
    public final TransportSender sender;

    public EventTransport(KeyboardDialog destination, PayloadEncoding encoding, PayloadTransformer transformer, TransportSender sender) {
        this.destination = destination;
        this.encoding = encoding;
        this.transformer = transformer;
        this.sender = sender;
    }
}
