// Stand-in for datatransport's TransportInternal (renamed by R8): what hands a transport's events on.
package runtime;

public interface TransportSender {
}
