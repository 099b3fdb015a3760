// Stand-in for datatransport's TransportContext (renamed by R8): where a batch of events goes.
package runtime;

public abstract class KeyboardDialog {
}
