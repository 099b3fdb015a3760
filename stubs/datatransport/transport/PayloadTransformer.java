// Stand-in for datatransport's Transformer (renamed by R8): turns an event's value into bytes.
package transport;

public interface PayloadTransformer {
    Object apply(Object input);
}
